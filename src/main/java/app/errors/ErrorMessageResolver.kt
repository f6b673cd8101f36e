/*
 * Turns error codes into localized messages. A code string is mapped to an ErrorCode, the
 * ErrorCode is mapped to a string resource, and that resource is read through the caller's
 * Context, so the result follows that Context's locale. If reading the resource throws, or its id
 * is 0, the enum's own message is returned instead. Format arguments are applied only for
 * MISSING_PARAMETER, and any params passed with other codes are ignored.
 */
package app.errors

import android.content.Context
import app.error.ErrorCode
import com.ZalleNia.R

/**
 * 错误信息解析器
 * 支持多语言错误消息显示
 */
object ErrorMessageResolver {

    /**
     * 根据错误码获取对应的字符串资源ID
     */
    private fun getErrorStringRes(errorCode: ErrorCode): Int {
        // This when is an expression with no else branch, so it must cover every ErrorCode entry.
        // Adding an entry without a matching resource line here stops the code from compiling,
        // which keeps the mapping complete.
        return when (errorCode) {
            ErrorCode.INVALID_PARAMETER -> R.string.error_invalid_parameter
            ErrorCode.MISSING_PARAMETER -> R.string.error_missing_parameter
            ErrorCode.INTERNAL_ERROR -> R.string.error_internal_error
            ErrorCode.APPID_ERROR -> R.string.error_appid_error
            ErrorCode.SERVICE_UNAVAILABLE -> R.string.error_service_unavailable
            ErrorCode.REQUEST_LIMIT_EXCEEDED -> R.string.error_request_limit_exceeded
            ErrorCode.THIRD_SERVICE_UNAVAILABLE -> R.string.error_third_service_unavailable
            ErrorCode.UNKNOWN_ERROR -> R.string.error_unknown_error
            ErrorCode.VERIFY_CODE_WRONG -> R.string.error_verify_code_wrong
            ErrorCode.NEED_CHECK_VALIDATED -> R.string.error_need_check_validated
            ErrorCode.MAX_SEND_REACHED -> R.string.error_max_send_reached
            ErrorCode.RESEND_VERIFY_CODE -> R.string.error_resend_verify_code
            ErrorCode.CAPTCHA_ERROR -> R.string.error_captcha_error
            ErrorCode.UNAUTHORIZED -> R.string.error_unauthorized
            ErrorCode.TOKEN_EXPIRE -> R.string.error_token_expire
            ErrorCode.REFRESH_TOKEN_EXPIRE -> R.string.error_refresh_token_expire
            ErrorCode.REFRESH_TOKEN_LIMIT -> R.string.error_refresh_token_limit
            ErrorCode.SERVICE_TOKEN_EXPIRE -> R.string.error_service_token_expire
            ErrorCode.REPEATED_REQUEST -> R.string.error_repeated_request
            ErrorCode.PLAT_NOT_SUPPORT -> R.string.error_plat_not_support
            ErrorCode.THIRD_USER_EXPIRE -> R.string.error_third_user_expire
            ErrorCode.THIRD_BINDED_USER -> R.string.error_third_binded_user
            ErrorCode.USER_BINDED_THIRD -> R.string.error_user_binded_third
            ErrorCode.THIRD_NOT_EXIST -> R.string.error_third_not_exist
            ErrorCode.BIND_NAME_BINDED_THIRD -> R.string.error_bind_name_binded_third
            ErrorCode.RESULT_EXPIRE -> R.string.error_result_expire
            ErrorCode.THIRD_NEED_BIND -> R.string.error_third_need_bind
            ErrorCode.USER_NEED_SUPPLEMENT -> R.string.error_user_need_supplement
            ErrorCode.ACCOUNT_EXIST -> R.string.error_account_exist
            ErrorCode.ACCOUNT_PASSWORD_ERROR -> R.string.error_account_password_error
            ErrorCode.PWD_ERROR_COUNT_MAX -> R.string.error_pwd_error_count_max
            ErrorCode.ACCOUNT_DELETED -> R.string.error_account_deleted
            ErrorCode.ACCOUNT_FREEZE -> R.string.error_account_freeze
            ErrorCode.NEED_SECOND_VERIFY -> R.string.error_need_second_verify
            ErrorCode.VERIFY_RESULT_NOT_EXIST -> R.string.error_verify_result_not_exist
            ErrorCode.ACCOUNT_NOT_EXIST -> R.string.error_account_not_exist
            ErrorCode.OLD_PWD_NOT_NULL -> R.string.error_old_pwd_not_null
            ErrorCode.PASSWORD_THE_SAME -> R.string.error_password_the_same
            ErrorCode.NICK_NAME_ILLEGAL -> R.string.error_nick_name_illegal
            ErrorCode.AVATAR_ILLEGAL -> R.string.error_avatar_illegal
            ErrorCode.BIND_CHECK_FAIL -> R.string.error_bind_check_fail
            ErrorCode.UNVALID_OLD_BIND -> R.string.error_unvalid_old_bind
            ErrorCode.NOT_BIND -> R.string.error_not_bind
            ErrorCode.REPEAT_BIND -> R.string.error_repeat_bind
            ErrorCode.UNBIND_NOT_ALLOWED -> R.string.error_unbind_not_allowed
            ErrorCode.SCAN_INVALID_PARAMETER -> R.string.error_scan_invalid_parameter
            ErrorCode.CODE_EXPIRE -> R.string.error_code_expire
            ErrorCode.IMAGE_CREATE_ERROR -> R.string.error_image_create_error
            ErrorCode.WAITING_AUTHORIZATION -> R.string.error_waiting_authorization
            ErrorCode.IN_DELETE_PROGRESS -> R.string.error_in_delete_progress
            ErrorCode.NOT_DELETE -> R.string.error_not_delete
            ErrorCode.SPECIAL_NEED_SECOND_VERIFY -> R.string.error_special_need_second_verify
        }
    }

    /**
     * 根据错误码字符串获取本地化的错误消息
     * @param context Context
     * @param code 错误码字符串
     * @param params 格式化参数（可选，仅用于MISSING_PARAMETER错误码）
     * @return 本地化的错误消息
     */
    fun getMessageForCode(context: Context, code: String, vararg params: String): String {
        // ErrorCode.fromCode decides which entry a string maps to, including one it does not
        // recognise. Whatever entry it returns is then resolved exactly like a direct call to
        // getMessageForError. The params are passed on unchanged with the spread operator.
        val errorCode = ErrorCode.fromCode(code)
        return getMessageForError(context, errorCode, *params)
    }

    /**
     * 根据ErrorCode枚举获取本地化的错误消息
     * @param context Context
     * @param errorCode ErrorCode枚举
     * @param params 格式化参数（可选）
     * @return 本地化的错误消息
     */
    fun getMessageForError(context: Context, errorCode: ErrorCode, vararg params: String): String {
        val stringRes = getErrorStringRes(errorCode)
        return if (stringRes != 0) {
            // Context.getString throws when the id is absent from the current resources, and it
            // also throws when the format string needs more arguments than params supplies. Both
            // cases end in the catch, which returns errorCode.message.
            try {
                // Both conditions must hold for formatting. For example, MISSING_PARAMETER with
                // params "phone" fills the placeholder with "phone". The same params with any
                // other code are dropped, and MISSING_PARAMETER with no params goes to the plain
                // getString below.
                if (params.isNotEmpty() && errorCode == ErrorCode.MISSING_PARAMETER) {
                    // 处理需要格式化参数的错误码
                    context.getString(stringRes, *params)
                } else {
                    // Without format arguments, getString returns the resource text as stored,
                    // including any placeholders it contains.
                    context.getString(stringRes)
                }
            } catch (e: Exception) {
                // 如果获取字符串资源失败，返回枚举中的默认消息
                errorCode.message
            }
        } else {
            // 如果没有对应的字符串资源，返回枚举中的默认消息
            errorCode.message
        }
    }
}
