/*
 * Loads the account error code table from the bundled JSON asset through one loader shared by the
 * companion, and exposes it as a string-to-string map.
 */
package elrevan.accountcode

abstract class AccountCodeMaps {
    /**
     * 帐户错误码
     */
    class AccountCodeMapLoader : JsonAssetMap() {
        override val assetName: String
            get() = "account_code_map.json"
    }

    companion object {
        private val accountCodeMapLoader = AccountCodeMapLoader()

        @JvmStatic
        val codeMap: Map<String, String>?
            get() = loadCodeMap()

        private fun loadCodeMap(): Map<String, String>? {
            return accountCodeMapLoader.codeMap
        }
    }
}
