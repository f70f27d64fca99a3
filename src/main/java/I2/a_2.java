package I2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/** R8-renamed ARouter entry: the router, and a postcard for a path. */
public final class a_2 {
    private a_2() {
    }

    public static ARouter i() {
        return ARouter.getInstance();
    }

    public static Postcard h(String path) {
        return ARouter.getInstance().build(path);
    }
}
