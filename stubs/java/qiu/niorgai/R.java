// Stand-in for the R class of StatusBarCompat (niorgai): the app's CarDetail2Activity binds
// qiu.niorgai.R.id.scrollView, so it points at the app's own id of that name (a compile-time constant).
package qiu.niorgai;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int scrollView = com.welvivia.guoshuoapp.R.id.scrollView;
    }
}
