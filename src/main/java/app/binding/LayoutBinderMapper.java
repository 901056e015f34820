/*
 * Maps inflated layouts to their generated binding classes for the data binding framework. A
 * static table turns each resource layout id into a small local index. getDataBinder uses that
 * index to pick the layout, then checks the root view's tag before it constructs the binding.
 * getLayoutId runs the other way, from tag to layout id. Layouts this mapper doesn't know yield
 * null or 0, and collectDependencies hands the framework another mapper that it also consults.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AttendanceBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.LoginBinding;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.hrm.goodLife.R;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

@SuppressWarnings({"ALL", "unchecked"})
public class LayoutBinderMapper extends DataBinderMapper {

    // Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
    // only mean an unknown layout.
    private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 1;

    private static final int LAYOUT_FRAGMENTATTENDANCE = 2;

    private static final int LAYOUT_LOGINFRAGMENT = 3;

    // Keyed by resource layout id, with one of the LAYOUT_ constants as the value; its capacity of
    // 3 matches the three entries put below.
    public static final SparseIntArray layoutIdMap = new SparseIntArray(3);

    static {
        layoutIdMap.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
        layoutIdMap.put(R.layout.fragment_attendance, LAYOUT_FRAGMENTATTENDANCE);
        layoutIdMap.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id that is not in the table gives 0, which skips the whole block and ends in
        // null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root of a generated layout carries a tag such as "layout/login_fragment_0". It
            // must match exactly, or an IllegalArgumentException names the layout and the tag
            // received.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYSPLASHSCREEN: {
                    if ("layout/activity_splash_screen_0".equals(tag)) {
                        return new HeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTATTENDANCE: {
                    if ("layout/fragment_attendance_0".equals(tag)) {
                        return new AttendanceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_attendance is invalid. Received: " + tag);
                }
                case LAYOUT_LOGINFRAGMENT: {
                    if ("layout/login_fragment_0".equals(tag)) {
                        return new LoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the table is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; after that check this overload returns null
            // for every layout.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The base adapters mapper is listed so the framework also consults it for layouts that
        // are not in layoutIdMap.
        result.add(new DataBinderMapperImpl());
        return result;
    }

    // The layout id of a root view's tag, e.g. "layout/login_fragment_0", or 0 for any other tag.
    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_splash_screen_0":
                return R.layout.activity_splash_screen;
            case "layout/fragment_attendance_0":
                return R.layout.fragment_attendance;
            case "layout/login_fragment_0":
                return R.layout.login_fragment;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The id-to-name lookup is delegated to the generated BR class.
        return np.net.dynamic.hrm.BR.name(localId);
    }
}
