/*
 * Builds a configurable dialog from the assigned data. initBinding rounds the border corners and,
 * only when data is non-null, fills the title, inflates one content layout and one button layout
 * through two ViewStubs, and applies cancel-outside. The contentType and btnType setters choose
 * which layouts those stubs inflate, so they, data, listener, exampleData and remoteTxtAndImgData
 * must be set before initBinding runs. Each button click optionally dismisses, then hands the
 * listener the edit text or a checkbox flag. The window is centered with a 36dp margin on each
 * side.
 */
package com.syroza.mibemex.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mibemex.R
import com.mibemex.databinding.DialogCommonBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.base.SuperDialogFragment
import com.syroza.mibemex.core.DialogClickListener
import com.syroza.mibemex.core.ICommonDialogData
import com.syroza.mibemex.core.ICommonExampleDialogData
import com.syroza.mibemex.core.ICommonRemoteTxtAndImg

import dallatec.utils.PxConvert

/**
 * contentType and btnType are read twice: once in their setters to pick layout ids, and again in
 * initContent and initButton to pick which views to look up.
 */
class CommonDialog : BaseDialogFragment<DialogCommonBinding>() {

    /**
     * contentLayoutId starts as the layout for the field default of 0, and assigning this
     * property updates it. Values outside 0..5 keep whatever layout id was set
     * before.
     */
    var contentType = 0
        set(value) {
            // The value is stored before the layout switch so that initContent's later
            // when(contentType) dispatches to the initializer matching the chosen layout.
            field = value
            // The branch order is not numeric: 2 selects the example layout and 3 the
            // text-and-image layout.
            when (value) {
                0 -> {
                    contentLayoutId = R.layout.dialog_content_text
                }
                1 -> {
                    contentLayoutId = R.layout.dialog_content_edit
                }
                3 ->  //显示文本和图片的（远程服务器或者本地）
                    contentLayoutId = R.layout.dialog_content_txt_and_img
                2 -> contentLayoutId = R.layout.dialog_content_example
                4 -> contentLayoutId = R.layout.dialog_content_text_checkbox
                5 -> contentLayoutId = R.layout.dialog_content_only
            }
        }
    /**
     * Like contentType, buttonLayoutId starts as the layout for the default 0, and assignment updates it.
     * initButton treats every value except 1 and 2 as the single-button case, but only 0 gets a
     * layout here.
     */
    var btnType = 0
        set(value) {
            field = value
            when (value) {
                1 -> buttonLayoutId = R.layout.dialog_btn_vertical
                2 -> buttonLayoutId = R.layout.dialog_btn_horizontal
                0 -> buttonLayoutId = R.layout.dialog_btn_one
            }
        }

    /**
     * When null, initBinding only sets the corners: no title, content or buttons are filled and
     * cancel-outside is left unchanged.
     */
    var data: ICommonDialogData? = null

    /**
     * Every click handler dereferences this with !!, so clicking any button while it is null
     * throws NullPointerException.
     */
    var listener: DialogClickListener? = null
    private var dismissListener: SuperDialogFragment.OnDismissListener? = null

    /**
     * This and the view fields below stay null until initContent and initButton fill them.
     * editText is set only for contentType 1, and its presence decides whether clicks pass text or
     * null.
     */
    var checkBox: CheckBox? = null
    var contentLayout: View? = null
    var editText: EditText? = null
    var ivRemoveAll: ImageView? = null
    var tvEditTip: TextView? = null
    var btn1: TextView? = null
    var btn2: TextView? = null

    var remoteTxtAndImgData: ICommonRemoteTxtAndImg? = null
    var exampleData: ICommonExampleDialogData? = null

    /**
     * These defaults match the layouts the setters pick for value 0. Assigning them directly swaps
     * the inflated layout, but the initializer is still chosen by contentType and btnType.
     */
    var buttonLayoutId = R.layout.dialog_btn_one
    var contentLayoutId = R.layout.dialog_content_text

    override fun initBinding() {
        // One 12dp radius, converted to pixels, is used for all four corners.
        val radius = PxConvert.dp2px(12f)
        mBinding.dialogBorderLayout.setCorners(
            intArrayOf(
                radius, radius,
                radius, radius
            )
        )
        if (data != null) {
            //处理dialog的通用UI显示：标题
            initTitle()

            //处理dialog的Content/内容区（不同内容区）的UI显示
            initContent()

            //处理dialog的底部按钮区（不同按钮布局）的UI显示
            initButton()

            // The true fallback applies only if cancelOutside() yields null, because data was
            // already checked as non-null.
            canceledOnTouchOutside(data?.cancelOutside() ?: true)
        }
    }

    /**
     * 处理dialog的通用UI显示：标题
     */
    protected fun initTitle() {
        // TextUtils.isEmpty is true for both null and "", so either one hides the title.
        if (TextUtils.isEmpty(data!!.title)) {
            mBinding.title.visibility = View.GONE
        } else {
            mBinding.title.visibility = View.VISIBLE
            mBinding.title.text = data!!.title
        }
    }

    /**
     * 处理dialog的Content/内容区（不同内容区）的UI显示
     * 根据contentType的不同，配置checkbox/editText/textView等UI展示
     */
    private fun initContent() {
        val stub: ViewStub = mBinding.viewStubContent
        stub.layoutResource = contentLayoutId
        // A ViewStub removes itself on inflate, so a second call on the same binding would throw
        // IllegalStateException because the stub no longer has a parent.
        contentLayout = stub.inflate()

        // For a contentType outside 0..5, the layout from an earlier assignment is inflated but no
        // initializer runs.
        when (contentType) {
            0 -> {
                initContentText()
            }
            1 -> {
                initContentEdit()
            }
            3 -> {
                initContentTxtAndImg()
            }
            2 -> {
                initContentExample()
            }
            4 -> {
                initContentTxtAndCbx()
            }
            5 -> {
                initContentLayout()
            }
        }
    }

    /**
     *  Content区域显示文字
     */
    protected fun initContentText() {
        // With empty content, the inflated layout keeps its default text and spacer visibility.
        if (!TextUtils.isEmpty(data!!.content)) {

            val tvContent = contentLayout!!.findViewById<TextView>(R.id.content)
            val spaceTopV = contentLayout!!.findViewById<View>(R.id.space_content_top)
            val spaceBottomV = contentLayout!!.findViewById<View>(R.id.space_content_bottom)

            val isHasTitle = !TextUtils.isEmpty(data!!.title)
            // Forced centering skips width measurement: the text view fills the width, its text is
            // centered, and the spacers show only when there is no title.
            if (data!!.isForceContentCenter) {
                val params = tvContent.layoutParams as LinearLayout.LayoutParams
                //设置水平方向居中
                params.gravity =
                    Gravity.CENTER_HORIZONTAL
                params.width = ViewGroup.LayoutParams.MATCH_PARENT

                tvContent.layoutParams = params
                tvContent.gravity = Gravity.CENTER
                tvContent.textAlignment = View.TEXT_ALIGNMENT_CENTER
                //无标题，强制垂直居中
                if (!isHasTitle) {
                    spaceTopV.visibility = View.VISIBLE
                    spaceBottomV.visibility = View.VISIBLE
                } else {
                    //有标题
                    spaceTopV.visibility = View.GONE
                    spaceBottomV.visibility = View.GONE
                }
            } else {
                //获取文本宽度
                val textWidth = tvContent.paint.measureText(data!!.content.toString())
                // Width is measured as one unbroken line with the view's own paint. At density 2
                // the limit is 510px, so text measuring 600px is start-aligned with both spacers
                // hidden, while text measuring 400px is centered.
                if (textWidth > PxConvert.dp2px(255f)) {
                    val params = tvContent.layoutParams as LinearLayout.LayoutParams
                    //设置水平方向居左对齐
                    params.gravity = Gravity.START
                    tvContent.layoutParams = params
                    spaceTopV.visibility = View.GONE
                    spaceBottomV.visibility = View.GONE
                } else {
                    val params = tvContent.layoutParams as LinearLayout.LayoutParams
                    //设置水平方向居中对齐
                    params.gravity = Gravity.CENTER_HORIZONTAL
                    tvContent.layoutParams = params
                    //设置竖直方向居中对齐(分两种情况)
                    if (!isHasTitle) {
                        //相当于四面平衡
                        spaceTopV.visibility = View.VISIBLE
                        spaceBottomV.visibility = View.VISIBLE
                    } else {
                        //文本和标题，上下平衡
                        spaceTopV.visibility = View.GONE
                        spaceBottomV.visibility = View.GONE
                    }
                }
            }
            tvContent.text = data!!.content
        }
    }

    private fun initContentTxtAndCbx() {
        // The text setup runs first, so the checkbox layout gets the same alignment rules as plain
        // text.
        initContentText()
        checkBox = contentLayout!!.findViewById(R.id.checkbox)
        // The checkbox is shown unconditionally here; its checked state is read only by the right
        // button of the horizontal layout.
        checkBox?.visibility = View.VISIBLE
    }

    /**
     * 如果是ContentTxtAndImg，根据remoteTxtAndImgData显示描述文字和示例图片
     */
    private fun initContentTxtAndImg() {
        // Without remoteTxtAndImgData, the layout stays exactly as inflated.
        if (remoteTxtAndImgData != null) {
            val descTx = contentLayout!!.findViewById<TextView>(R.id.descText)
            val exampleIv = contentLayout!!.findViewById<ImageView>(R.id.exampleImage)
            if (remoteTxtAndImgData!!.descContent != null) {
                descTx.text = remoteTxtAndImgData!!.descContent
            }
            if (remoteTxtAndImgData!!.exampleImageUrl != null) {
                // The image loads only when a URL is present; on failure the error drawable is
                // placeholderImageRes.
                Glide.with(requireContext())
                    .load(remoteTxtAndImgData!!.exampleImageUrl)
                    .placeholder(com.dallatec.R.drawable.ic_placeholder_large_120)
                    .apply(
                        RequestOptions()
                            .placeholder(remoteTxtAndImgData!!.placeholderImageRes)
                            .error(remoteTxtAndImgData!!.placeholderImageRes)
                    )
                    .into(exampleIv)
            }
        }
    }

    /**
     *  创建可编辑的EditText内容区。
     */
    protected fun initContentEdit() {
        // Only the views are looked up; text, hint and listeners are left for the caller.
        // Assigning editText makes every button click report its current text.
        editText = contentLayout!!.findViewById(R.id.edit)
        tvEditTip = contentLayout!!.findViewById(R.id.txtTip)
        ivRemoveAll = contentLayout!!.findViewById(R.id.ivRemoveAll)
    }

    /**
     *  参考实现，示例实现
     */
    protected fun initContentExample() {
        if (exampleData != null) {
            //描述文字
            val descTx = contentLayout!!.findViewById<TextView>(R.id.descText)
            //描述示例图片
            val exampleTx = contentLayout!!.findViewById<TextView>(R.id.exampleText)
            val exampleIv = contentLayout!!.findViewById<ImageView>(R.id.exampleImage)
            //根据contentText、exampleImageRes来决定描述文字、示例图片的显示
            descTx.setText(exampleData!!.descContentRes)
            // An exampleImageRes of 0 hides the caption text, which is what exampleTextRes would
            // otherwise fill.
            if (exampleData!!.exampleImageRes == 0) {
                exampleTx.visibility = View.GONE
            } else {
                exampleTx.visibility = View.VISIBLE
                exampleTx.setText(exampleData!!.exampleTextRes)
            }
            exampleIv.setImageResource(exampleData!!.exampleImageRes)
        }
    }

    /**
     * 基本对话框样式。content为dialogFragment传进来的数据。
     */
    protected fun initContentLayout() {
        // This repeats the non-forced branch of initContentText; isForceContentCenter is not
        // consulted here.
        if (!TextUtils.isEmpty(data!!.content)) {
            val tvContent = contentLayout!!.findViewById<TextView>(R.id.content)
            val spaceTopV = contentLayout!!.findViewById<View>(R.id.space_content_top)
            val spaceBottomV = contentLayout!!.findViewById<View>(R.id.space_content_bottom)

            val isHasTitle = !TextUtils.isEmpty(data!!.title)

            //获取文本宽度
            val textWidth = tvContent.paint.measureText(data!!.content.toString())
            if (textWidth > PxConvert.dp2px(255f)) {
                val params = tvContent.layoutParams as LinearLayout.LayoutParams
                //设置水平方向居左对齐
                params.gravity = Gravity.START
                tvContent.layoutParams = params
                spaceTopV.visibility = View.GONE
                spaceBottomV.visibility = View.GONE
            } else {
                val params = tvContent.layoutParams as LinearLayout.LayoutParams
                //设置水平方向居中对齐
                params.gravity = Gravity.CENTER_HORIZONTAL
                tvContent.layoutParams = params
                //设置竖直方向居中对齐(分两种情况)
                if (!isHasTitle) {
                    //相当于四面平衡
                    spaceTopV.visibility = View.VISIBLE
                    spaceBottomV.visibility = View.VISIBLE
                } else {
                    //文本和标题，上下平衡
                    spaceTopV.visibility = View.GONE
                    spaceBottomV.visibility = View.GONE
                }
            }
            tvContent.text = data!!.content
        }
    }

    /**
     *  处理dialog的底部按钮区（不同按钮布局）的UI显示
     */
    protected fun initButton() {
        val stub = mBinding.viewStubButton
        stub.layoutResource = buttonLayoutId
        // Like the content stub, this can be inflated only once per binding.
        val buttonLayout = stub.inflate()
        // btnType 2 uses the left and right ids, 1 the top and bottom ids, and any other value the
        // single one_btn id.
        if (btnType == 2) {
            btn1 = buttonLayout.findViewById(R.id.left_btn)
            // The null check matters when the inflated layout lacks the id, for example when
            // buttonLayoutId was set directly to a different layout.
            if (btn1 != null) btn1?.text = data!!.btnText1
            //按钮文本颜色可选设置
            if (data!!.btnColor1 != 0) btn1?.setTextColor(data!!.btnColor1)
            btn1?.setOnClickListener { v: View? ->
                if (data!!.isAutoDismiss) {
                    dismiss()
                }
                listener!!.onBtn1Click(
                    v,
                    if (editText == null) null else editText!!.text.toString()
                )
            }
            btn2 = buttonLayout.findViewById(R.id.right_btn)
            if (btn2 != null) btn2?.text = data!!.btnText2
            if (data!!.btnColor2 != 0) btn2?.setTextColor(data!!.btnColor2)
            btn2?.setOnClickListener { v: View? ->
                if (data!!.isAutoDismiss) {
                    dismiss()
                }
                // Only this right button of the horizontal layout reports the checkbox. "" means
                // checked and null means unchecked or absent, so callers must distinguish null
                // from empty rather than read text.
                if (contentType == 4) {
                    //复选框选中返回""，未选中返回null
                    val checkValue: String? = if (checkBox != null && checkBox!!.isChecked) "" else null
                    listener!!.onBtn2Click(v, checkValue)
                } else {
                    listener!!.onBtn2Click(
                        v,
                        if (editText == null) null else editText!!.text.toString()
                    )
                }
            }
        } else if (btnType == 1) {
            btn1 = buttonLayout.findViewById(R.id.top_btn)
            if (btn1 != null) btn1?.text = data!!.btnText1 //设置按钮文本
            if (data!!.btnColor1 != 0) btn1?.setTextColor(data!!.btnColor1) //按钮文本颜色可选设置
            btn1?.setOnClickListener { v: View? ->
                if (data!!.isAutoDismiss) {
                    dismiss()
                }
                listener!!.onBtn1Click(
                    v,
                    if (editText == null) null else editText!!.text.toString()
                )
            }
            btn2 = buttonLayout.findViewById(R.id.bottom_btn)
            // In the vertical layout the second button's listener is attached before its text and
            // color are set; the order has no effect on the result.
            btn2?.setOnClickListener { v: View? ->
                if (data!!.isAutoDismiss) {
                    dismiss()
                }
                listener!!.onBtn2Click(
                    v,
                    if (editText == null) null else editText!!.text.toString()
                )
            }
            if (btn2 != null) btn2?.text = data!!.btnText2
            if (data!!.btnColor2 != 0) btn2?.setTextColor(data!!.btnColor2)
        } else {
            // In the single-button branch btn2 is never assigned, so it stays null unless set
            // earlier.
            btn1 = buttonLayout.findViewById(R.id.one_btn)
            if (btn1 != null) btn1?.text = data!!.btnText1
            btn1?.setOnClickListener { v: View? ->
                if (data!!.isAutoDismiss) {
                    dismiss()
                }
                listener!!.onBtn1Click(
                    v,
                    if (editText == null) null else editText!!.text.toString()
                )
            }
            // A btnColor1 of 0 keeps the layout's own text color, in this branch and in the
            // others.
            if (data!!.btnColor1 != 0) btn1?.setTextColor(data!!.btnColor1)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener fires after the base class has finished its own dismissal
        // handling.
        if (dismissListener != null) dismissListener!!.OnDismiss()
    }

    override fun loadData() {}

    /**
     *  设置对话框关闭监听
     */
    fun setDismissListener(dismiss: SuperDialogFragment.OnDismissListener?) {
        dismissListener = dismiss
    }

    /**
     *  设置对话框中按钮功能
     */
    fun setDialogClickListener(listener: DialogClickListener?) {
        this.listener = listener
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        // dialog!! throws if the Dialog has not been created yet, so this must run after dialog
        // creation.
        val window = dialog!!.window
        val section = resources.displayMetrics
        var layoutParams: WindowManager.LayoutParams? = null
        if (window != null) {
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            // The width leaves 36dp on each side. For a 1080px-wide screen at density 3: 1080 −
            // 108 − 108 = 864px.
            lp.width = section.widthPixels - PxConvert.dp2px(36f) - PxConvert.dp2px(36f)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT

            layoutParams = lp
        }
        // Returns null when the dialog has no window, leaving the caller to keep its own
        // parameters.
        return layoutParams
    }

    /**
     *  设置对话框布局的宽高。
     */
    protected fun setWindowLayoutParams(params: WindowManager.LayoutParams) {
        // This applies the same 36dp-per-side width and wrap-content height to the params passed
        // in; it does not push them to the window.
        val display = resources.displayMetrics
        params.width =
            display.widthPixels - PxConvert.dp2px(36f) - PxConvert.dp2px(
                36f
            )
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
