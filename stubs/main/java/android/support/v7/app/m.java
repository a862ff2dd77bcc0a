// Stands for AppCompat's AppCompatActivity (shortened name m): the framework Activity does the work.
package android.support.v7.app;

import android.app.Activity;

public class m extends Activity {
}
