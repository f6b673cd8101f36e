// Stand-in for the old support library's AppCompatActivity (com.android.support:appcompat-v7, which
// ucrop 2.2.0 names as the base of its crop page and which is not served by Maven Central): the
// AndroidX one, so that the crop page's class loads when the album flow starts it.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
