// Stand-in for AndroidX AppCompat's activity base, which no reachable registry serves: a plain
// android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
