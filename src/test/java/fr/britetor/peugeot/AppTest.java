/*
 * Base class for the app's screen tests under Robolectric. A shadow makes back press run
 * Activity's own code, so fragments pop before the screen finishes. Every AsyncTask runs on one
 * background thread and is counted in running. settle() idles the main looper until that count is
 * zero and nothing is queued, so task callbacks run on the main thread as on a device. Helpers
 * click, type, find views by tag and walk the login screen to the main screen. answerWithoutResult
 * swaps the static web service for one that returns empty bodies, and finishTasks puts the saved
 * one back.
 */
package fr.britetor.peugeot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Runs the app's screens against the fleet server stand-in (started on localhost:443 before the tests): the
 * web service tasks run on one background thread, as AsyncTask's serial executor does, and settle() hands
 * their answers to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.RealBack.class)
public abstract class AppTest
{
    /** Robolectric's activity finishes on back; the device's pops the fragment back stack first. */
    @Implements(Activity.class)
    public static class RealBack extends ShadowActivity
    {
        /**
         * Robolectric injects the activity this shadow belongs to.
         */
        @RealObject private Activity activity;

        @Implementation
        @Override
        protected void onBackPressed()
        {
            // The reflector call with @Direct runs Activity's real onBackPressed; calling
            // activity.onBackPressed() here would come back into this shadow.
            reflector(DirectActivity.class, activity).onBackPressed();
        }
    }

    @ForType(Activity.class)
    interface DirectActivity
    {
        @Direct
        void onBackPressed();
    }

    protected static final String LOGIN = "demo@example.com";
    protected static final String PASSWORD = "demo";

    /**
     * Counts tasks handed over and not yet finished. It is raised before execute(), so settle()
     * can never see zero while a task is queued but not yet begun.
     */
    private final AtomicInteger running = new AtomicInteger();
    /**
     * One thread runs the tasks one after another in submit order, as AsyncTask's serial executor
     * does.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private WebService server;

    @Before
    public void runTasksInBackground()
    {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            background.execute(() -> {
                // Lowering the count in finally lets a task that throws still count as done;
                // otherwise settle() would wait out its whole limit and fail.
                try { task.run(); } finally { running.decrementAndGet(); }
            });
        });
    }

    @After
    public void finishTasks()
    {
        // server is set only when answerWithoutResult ran. webService is static, so the
        // replacement would otherwise carry into later tests.
        if (server != null) OuetelleActivity.webService = server;
        // Letting queued tasks finish before shutdown() keeps their callbacks from running after
        // the test has ended; shutdown() alone does not wait for them.
        settle();
        background.shutdown();
    }

    /** From now on each request gets an answer whose body element holds no result. */
    protected void answerWithoutResult()
    {
        server = OuetelleActivity.webService;
        OuetelleActivity.webService = new WebService(RuntimeEnvironment.getApplication())
        {
            @Override
            public SoapObject getWithProperty(HashMap<String, String> url, LinkedHashMap<String, Object> parameters,
                    HashMap<String, String> credential)
            {
                // Answers with an element named after the method plus "Response" under the
                // request's namespace, holding no properties, so callers find the body but no
                // result in it.
                return new SoapObject(url.get("NAMESPACE"), url.get("METHOD_NAME") + "Response");
            }

            @Override
            public SoapObject getWithProperty(HashMap<String, String> url, String key, String value,
                    HashMap<String, String> credential)
            {
                // The key and value form forwards to the map form, so both overloads give the same
                // empty answer.
                return getWithProperty(url, null, credential);
            }
        };
    }

    /** Runs the main looper until every request is answered and nothing more is due. */
    protected void settle()
    {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // A 30 second limit, so a request that never ends fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 30000;
        do
        {
            // Runs everything now due on the main looper, including results that finished tasks
            // have posted.
            main.idle();
            // Both checks are needed: a task can still be running while the looper is idle, and a
            // task can post its result after idle() has returned.
            if (running.get() == 0 && main.isIdle()) return;
            // A short pause lets the background thread make progress between passes.
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        while (System.currentTimeMillis() < end);
        fail("the web service requests did not end");
    }

    protected void click(View v)
    {
        v.performClick();
        // Settling after every click means the answer of any request the click starts is already
        // shown when the test reads the screen.
        settle();
    }

    protected void type(View v, String text)
    {
        ((EditText) v).setText(text);
    }

    protected static View tagged(Activity a, String tag)
    {
        // Searching from the decor view finds tagged views anywhere in the window, including
        // inside fragments.
        return a.getWindow().getDecorView().findViewWithTag(tag);
    }

    protected static View tagged(Dialog d, String tag)
    {
        return d.getWindow().getDecorView().findViewWithTag(tag);
    }

    protected static String text(View v)
    {
        return ((TextView) v).getText().toString();
    }

    protected static String string(int id)
    {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static String toast()
    {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog()
    {
        return ShadowDialog.getLatestDialog();
    }

    /** The row at position of a list on the screen, laid out as it is shown. */
    protected static View row(ListView list, int position)
    {
        // Rows exist only once the list is laid out. ListView holds only visible rows, so the
        // child index is the position minus the first visible position.
        shadowOf(list).populateItems();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    protected LoginActivity loginScreen()
    {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The login screen after the user typed login and password and pressed the button. */
    protected LoginActivity submit(String login, String password)
    {
        LoginActivity screen = loginScreen();
        type(screen.findViewById(R.id.login), login);
        type(screen.findViewById(R.id.password), password);
        click(screen.findViewById(R.id.submit));
        return screen;
    }

    /** The main screen the demo account's login opens, once its data are loaded. */
    protected ActivityController<MainActivity> mainController()
    {
        // getNextStartedActivity consumes the intent the login started; it must be for
        // MainActivity and is reused to build it.
        Intent next = shadowOf(submit(LOGIN, PASSWORD)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; the following settle()
        // waits for the data requests the main screen begins.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        settle();
        return main;
    }

    protected MainActivity mainScreen()
    {
        return mainController().get();
    }

    protected static String started(Activity a)
    {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Gives null when nothing was started since the last call.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The page shown in the main screen's page frame. */
    protected static Fragment page(MainActivity main)
    {
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }
}
