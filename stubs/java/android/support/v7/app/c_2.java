// Stand-in for the support library's AppCompatActivity under its short name c_2: the same activity.
package android.support.v7.app;

public class c_2 extends AppCompatActivity {
}
