package org.fenrovik.radiolib.views

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

/**
 * SimpleDraweeView that takes the aspect ratio of the image it shows, so with a fixed width and a
 * wrap_content height it grows to the image's proportions. The ratio follows both images loaded
 * through Fresco with setImageURI and drawables set directly, as Picasso does. Setting a null
 * drawable clears the ratio.
 */
class WrapContentDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        // Fresco initialized with another builder supplier keeps the default behaviour.
        val builder = controllerBuilder as? PipelineDraweeControllerBuilder
        if (builder == null) {
            super.setImageURI(uri, callerContext)
            return
        }
        controller = builder
            .setUri(uri)
            .setControllerListener(AspectRatioListener())
            .setCallerContext(callerContext)
            .setOldController(controller)
            .build()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateAspectRatio(drawable?.intrinsicWidth ?: 0, drawable?.intrinsicHeight ?: 0)
    }

    /**
     * A size that is not positive in both directions, such as that of a colour drawable, gives a
     * ratio of 0, which measures as a plain ImageView.
     */
    private fun updateAspectRatio(width: Int, height: Int) {
        aspectRatio = if (width > 0 && height > 0) width.toFloat() / height else 0f
    }

    private inner class AspectRatioListener : BaseControllerListener<ImageInfo>() {

        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            imageInfo?.let { updateAspectRatio(it.width, it.height) }
        }

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            imageInfo?.let { updateAspectRatio(it.width, it.height) }
        }
    }
}
