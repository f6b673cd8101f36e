// Stand-in for the old support library's AppCompatActivity (com.android.support:appcompat-v7, which
// ucrop 2.2.0 names as the base of its crop page and which is not served by Maven Central): the
// AndroidX one, with the crop page's calls of its toolbar and action bar in their old types.
package android.support.v7.app

open class AppCompatActivity : androidx.appcompat.app.AppCompatActivity() {

    fun setSupportActionBar(toolbar: android.support.v7.widget.Toolbar?) {
        super.setSupportActionBar(toolbar)
    }

    @JvmName("getSupportActionBar")
    fun supportActionBarOfSupportLibrary(): ActionBar? = supportActionBar?.let { ActionBar(it) }
}
