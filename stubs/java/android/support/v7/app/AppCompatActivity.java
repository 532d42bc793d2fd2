// Stand-in for the support library's AppCompatActivity: a plain framework Activity with the short-named
// members the app calls (fragment manager, toolbar as action bar, the delegate that hands out the action bar).
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** The fragment manager. */
    public FragmentManager d() {
        return new FragmentManager(this);
    }

    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The delegate, whose a() is the action bar. */
    public AppCompatDelegate e() {
        return new AppCompatDelegate(this);
    }
}
