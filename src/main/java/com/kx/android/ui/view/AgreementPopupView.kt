/*
 * Shows a centered confirmation popup that asks the user to accept the service terms and privacy
 * policy. addInnerContent inflates and binds the content view. onCreate then fills in the texts
 * and builds a spannable message in which the two bracketed titles open web pages by posting an
 * EventBus event. Button taps go to the optional callback.
 */
package com.kx.android.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import com.kx.android.R
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.baselibrary.databinding.PopupBaseConfirmPopupBinding
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus

class AgreementPopupView(
    context: Context,
    private val callback: OnAgreementPopupEvent? = null
) : CenterPopupView(context), View.OnClickListener {

    /**
     * Assigned in addInnerContent. onCreate and onClick read it, so they rely on that having run
     * first, or the lateinit access throws.
     */
    private lateinit var binding: PopupBaseConfirmPopupBinding

    override fun onCreate() {
        super.onCreate()
        binding.tvTitle.text = "服务条款和隐私政策"
        binding.tvConfirm.text = "同意"
        binding.tvCancel.text = "不同意"

        ViewUtil.setOnClickListener(this, binding.tvConfirm, binding.tvCancel)

        val appName = context.getString(R.string.application_name)
        // trimIndent strips the common indentation, so character 0 is the first character of the
        // sentence and the span offsets below count from there.
        val content = """
            感谢使用${appName}App。我们会采用严格的数据安全措施保护您的信息安全，请您务必充分阅读并了解《用户服务协议》和《隐私政策》的各条款内容。如果您同意，请点击【同意】按钮接受我们的服务。
            
        """.trimIndent()
        // With an app name of length 3, the first span covers 45 to 53, which is the 8 characters
        // of the bracketed title including its brackets, and the second covers 54 to 60. Any edit
        // to the text before or inside them must update these constants.
        val spannableString = SpannableString(content)
        // Offsets point at 《用户服务协议》 and 《隐私政策》 after the app name
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = bundleOf(
                    "title" to "用户协议",
                    "url" to "https://docs-host.example/resource/protocol/service.html"
                )
                // Posted with the WEB type and a bundle keyed title and url, so this popup never
                // opens the page itself.
                EventBus.getDefault().post(IndexToActivityEvent(IndexToActivityEvent.WEB, bundle))
            }

            override fun updateDrawState(ds: TextPaint) {
                // Not calling super skips ClickableSpan's default link styling, so the text gets
                // no underline and no link color. The ForegroundColorSpan supplies the color
                // instead.
                ds.isUnderlineText = false
            }
        }, 42 + appName.length, 50 + appName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(DisplayUtil.getColor(R.color.color_text_link)),
            42 + appName.length, 50 + appName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val bundle = bundleOf(
                        "title" to "隐私政策",
                        "url" to "https://docs-host.example/resource/protocol/privacy.html"
                    )
                    EventBus.getDefault()
                        .post(IndexToActivityEvent(IndexToActivityEvent.WEB, bundle))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            51 + appName.length,
            57 + appName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(DisplayUtil.getColor(R.color.color_text_link)),
            51 + appName.length, 57 + appName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Transparent so that tapping a link shows no highlight background.
        binding.tvContent.highlightColor = Color.TRANSPARENT
        binding.tvContent.text = spannableString
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addInnerContent() {
        // Inflated with attachToRoot false so that the container's layout params apply, then added
        // exactly once below.
        val contentView =
            LayoutInflater.from(context).inflate(
                implLayoutId,
                centerPopupContainer,
                false
            )
        binding = PopupBaseConfirmPopupBinding.bind(contentView)
        centerPopupContainer.addView(contentView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_base_confirm_popup
    }

    override fun onClick(v: View?) {
        v?.let {
            when (v) {
                binding.tvCancel -> {
                    // Cancel only notifies the callback and leaves the popup open. With a null
                    // callback the tap does nothing.
                    callback?.onAgreementCancel()
                }
                binding.tvConfirm -> {
                    callback?.onAgreementConfirm()
                    // Confirm notifies the callback before dismissing.
                    dismiss()
                }
            }
        }
    }

    interface OnAgreementPopupEvent {
        fun onAgreementConfirm()
        fun onAgreementCancel()
    }
}
