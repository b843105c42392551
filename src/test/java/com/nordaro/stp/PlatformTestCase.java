package com.nordaro.stp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.nordaro.key.ClientManager;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.home.HomeFragment;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.user.GetUserStateBean;
import com.nordaro.stp.server.PlatformServer;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.manager.STPAppMng;
import com.nordaro.stp.stpUtils.manager.STPCarMng;
import com.nordaro.stp.stpUtils.manager.STPPedestrianMng;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.manager.STPVisitorMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.yiyunble.library.BluetoothClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the platform stand-in, started once in-process and
 * reset to its seed data before each test. Each test starts as a new process would: the app's
 * singletons and static state are fresh, and what a test leaves (calls on their way, screens)
 * is ended before the next one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestCase {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    protected static PlatformServer server;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    protected final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new PlatformServer();
            server.start(0);
            System.setProperty(STPApplication.KEY_SERVER, server.url());
        }
    }

    /** The seed data, and the singletons and statics that outlive each test's application made anew. */
    @Before
    public void freshState() {
        server.reset();
        for (Class<?> singleton : new Class<?>[]{STPUserMng.class, STPAppMng.class, STPCarMng.class,
                STPVisitorMng.class, STPPedestrianMng.class}) {
            ReflectionHelpers.setStaticField(singleton, "mInstance", null);
        }
        ReflectionHelpers.setStaticField(ClientManager.class, "mClient", null);
        BluetoothClient.nearbyLocks.clear();
        ReflectionHelpers.setStaticField(Dialogs.class, "mLoadingDialog", null);
        ReflectionHelpers.setStaticField(MainActivity.class, "lastCheckPos", 0);
        HomeFragment.mAllReadyJumpToLogin = false;
        HomeFragment.mAllReadyToast = false;
        Cache.UUID = null;
    }

    /**
     * Lets the calls still on their way end (a late answer would reach the next test), then
     * destroys the screens started: they stay registered with EventBus and keep their countdowns
     * until then. The last idle lets ButterKnife take the next test's first click.
     */
    @After
    public void endCallsAndScreens() throws Exception {
        idleUntilAnswered();
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
        screens.clear();
        idleMainLooper();
    }

    /**
     * Waits for the threads of BaseActivity.cancleLoading: each closes the shared loading dialog
     * 400 ms late, and one that ran while the next screen opened its own would close that one.
     */
    protected static void awaitLoadingClosed() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith(BaseActivity.class.getName() + "$")) {
                    try {
                        thread.getKey().join();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                    break;
                }
            }
        }
    }

    protected static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, as answers arrive from the server. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idleMainLooper();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Idles until every call sent so far has been answered and its answer handled. */
    protected static void idleUntilAnswered() throws Exception {
        final Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // OkHttp counts a call done only after its answer has been posted to the main looper
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Idles until the latest toast shows the text. */
    protected static void idleUntilToast(final String text) throws Exception {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void idleUntilText(final View view, final String text) throws Exception {
        idleUntil(() -> text.equals(text(view)));
    }

    protected static void idleUntilVisible(final View view) throws Exception {
        idleUntil(() -> view.getVisibility() == View.VISIBLE);
    }

    protected static void idleUntilFinishing(final Activity activity) throws Exception {
        idleUntil(activity::isFinishing);
    }

    /** Idles until the list holds the count of rows, then lays it out so that its rows are views. */
    protected static RecyclerView idleUntilRows(final RecyclerView list, final int count) throws Exception {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return layout(list);
    }

    /** Idles until the dialog shown last holds the view, and returns the dialog. */
    protected static Dialog idleUntilDialog(final int id) throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Idles until the dialog shown last (the screen's loading dialog) has closed. */
    protected static void idleUntilLoaded() throws Exception {
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A tap, on a view a user can tap (shown and enabled); ButterKnife takes the next one only once the main looper has idled. */
    protected static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("not enabled: " + view, view.isEnabled());
        view.performClick();
        idleMainLooper();
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the view of the dialog shown last. */
    protected static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    protected static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** Lays the list out as a tall screen shows it, binding its rows as they are now. */
    protected static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The row's view, the list laid out. */
    protected static View row(RecyclerView list, int position) {
        return layout(list).getChildAt(position);
    }

    /** Pulls the refresh layout by dy (down > 0 refreshes, up < 0 loads more) and lets go. */
    protected static void pull(View layout, int dy) {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 1000 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 500, 1000 + dy, 0));
        idleMainLooper();
    }

    /** Swipes the row of the sliding list to the left and taps the delete button that shows. */
    protected static void swipeDelete(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        long now = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        idleMainLooper();
        row = list.getChildAt(position - list.getFirstVisiblePosition());
        click(((ViewGroup) ((ViewGroup) row).getChildAt(2)).getChildAt(0));
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Starts the screen as the system does; it is destroyed after the test. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return started(Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))).get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Sets the screen up, once no loading dialog is left to close late; it is destroyed after the test. */
    protected static <T extends Activity> ActivityController<T> started(ActivityController<T> screen) {
        awaitLoadingClosed();
        screens.add(screen);
        return screen.setup();
    }

    /** The intent the activity started last, taken off the queue (null if none). */
    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Idles until the activity has started a screen, checks its class and returns its intent. */
    protected static Intent next(Activity from, Class<?> screen) throws Exception {
        Intent intent = nextScreen(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that the activity has just started. */
    protected static Activity next(Activity from) throws Exception {
        Intent intent = nextScreen(from);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Idles until the activity has started a screen; starts without one (a permission request) are passed over. */
    private static Intent nextScreen(final Activity from) throws Exception {
        idleUntil(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return intent != null && intent.getComponent() != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Signs the resident in as a login would, and returns the token. */
    protected static String signIn() {
        String token = server.issueToken(server.find("accounts", "phoneNum", PHONE));
        STPUserMng.getInstance().setUserToken(token);
        return token;
    }

    /** Signs the resident in with his info and roles loaded, as the app has them after login. */
    protected static void signInResident() throws Exception {
        signIn();
        reloadUser();
    }

    /** The same, with the review state of his info (0 under review, -1 failed, 2 passed). */
    protected static void signInResident(int auditState) throws Exception {
        server.find("accounts", "phoneNum", PHONE).addProperty("burauditState", auditState);
        signInResident();
    }

    /** Loads the user and his roles from the platform into STPUserMng, as Home and the Mine tab do. */
    protected static UserInfoBean.UserInfo reloadUser() throws Exception {
        Gson gson = new Gson();
        STPUserMng.getInstance().setCurrentUser(gson.fromJson(post("/User/UserManage/GetUserInfo", ""), UserInfoBean.class).getData().get(0));
        String state = post("/Permit/Permit/GetUserState", "{\"userid\":\"" + STPUserMng.getInstance().getCurrentUser().getId() + "\"}");
        STPUserMng.getInstance().setmCurrentUserState(gson.fromJson(state, GetUserStateBean.class).getData().get(0));
        return STPUserMng.getInstance().getCurrentUser();
    }

    private static String post(String path, String json) throws Exception {
        return CLIENT.newCall(new okhttp3.Request.Builder().url(server.url() + path)
                .header("TwiAuth", STPUserMng.getInstance().getUserToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
    }

    /** A photo the user has on the phone, as a JPEG file. */
    protected static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 120));
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Answers the system picker the screen has just started with the file. */
    protected static void pick(Activity activity, File file) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleMainLooper();
    }

    /** Taps 相册 in the photo menu shown and answers the system picker with the file. */
    protected static void pickFromGallery(Activity activity, File file) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pick(activity, file);
    }
}
