// Stand-in for AndroidX AppCompat's activity base: a plain android.app.Activity. The real one comes
// as an AAR whose own resources and AppCompat theme this build's aapt step does not compile.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
