package com.zj.zjmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host engine's part and no more. It builds an Activity whose content is a
 * RelativeLayout holding a UZWebView, loads ZjAPIModule on that web view, and for each
 * "name {json}" in the calls property invokes jsmethod_name as a JS call would, printing each
 * delivery its JS callback gets. Tests reuse its host set-up.
 * <pre>
 * mvn -B test -Dtest=HostExample -Dcalls='init {"msg":"app1"}; showBanner {"adId":"b1","h":150}'
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    Activity activity;
    RelativeLayout window;
    ZjAPIModule module;
    /** What the JS callbacks got, in order: "ret {...}" or "err {...}". */
    final List<String> deliveries = new ArrayList<>();

    void openHost() {
        // setup takes the activity through create, start and resume, so views can be added to a
        // live window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        window = new RelativeLayout(activity);
        UZWebView webView = new UZWebView(activity);
        window.addView(webView);
        activity.setContentView(window);
        // The module has to be built after the web view sits in the window, because it places its
        // views in the web view's parent.
        module = new ZjAPIModule(webView);
    }

    /** One JS call: jsmethod_name with these params, then the main looper and what it started. */
    UZModuleContext call(String name, String params) throws Exception {
        UZModuleContext moduleContext = context(params);
        // name must match a public jsmethod_ that takes a UZModuleContext, or getMethod throws. An
        // exception inside the method comes out wrapped in InvocationTargetException.
        ZjAPIModule.class.getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, moduleContext);
        runHost();
        return moduleContext;
    }

    /** A JS call's context with these params; its callback adds each delivery to deliveries. */
    UZModuleContext context(String params) throws Exception {
        // A delivery with a non-null ret is logged as "ret", and anything else as "err".
        return new UZModuleContext(activity, new JSONObject(params), (ret, err) -> {
            String line = ret != null ? "ret " + ret : "err " + err;
            deliveries.add(line);
            System.out.println(line);
        });
    }

    /**
     * Runs the main looper with its clock, and each activity the module started as Android would;
     * the result of one started for a result goes to the module's onActivityResult, as the host
     * engine hands it on.
     */
    void runHost() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ShadowActivity.IntentForResult started;
        // Only starts made from the host activity are seen here. A plain startActivity also shows
        // up here, with requestCode -1.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(type, started.intent).setup().get();
            // Runs the started activity's posted events so that it can end and finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // An activity that is still showing, or one started without a result, reports nothing.
            if (started.requestCode >= 0 && next.isFinishing()) {
                module.onActivityResult(started.requestCode, shadowOf(next).getResultCode(),
                        shadowOf(next).getResultIntent());
            }
        }
    }

    @Test
    public void start() throws Exception {
        openHost();
        // Calls are split on ";", so params cannot contain one. A missing property gives one empty
        // entry, which is skipped.
        for (String call : System.getProperty("calls", "").split(";")) {
            call = call.trim();
            if (!call.isEmpty()) {
                int space = call.indexOf(' ');
                // A call with no space gets the params "{}".
                call(space < 0 ? call : call.substring(0, space), space < 0 ? "{}" : call.substring(space + 1));
            }
        }
    }
}
