// Stand-in for the support library's AppCompatActivity under its shortened name: a framework
// activity that hands out its fragment manager (d) and loader manager (e) in their shortened types.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.b.n;
import android.support.v4.b.x;

public class c extends Activity {

    public final n d() {
        return new n(getFragmentManager());
    }

    public final x e() {
        return new x(getLoaderManager());
    }
}
