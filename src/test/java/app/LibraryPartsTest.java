/*
 * Robolectric tests for small library pieces. They check that the permissions contract answers
 * without a launch and turns result data into a name-to-granted map. They also check that
 * ActivityResult survives a Parcel round trip, that two contracts build the expected intents, that
 * cancelling looks up the job key, the lerp arithmetic, and that the children-alpha property
 * writes to each child and reads back.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.IntentSenderRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.activity.contract.DirectIntentContract;
import app.activity.contract.IntentSenderContract;
import app.activity.contract.PermissionsContract;
import app.activity.contract.ResultContract;
import app.animation.ChildrenAlphaProperty;
import app.animation.Interpolators;
import app.cancel.JobKeys;
import app.cancel.JobKt;
import app.result.ActivityResult;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String CONTACTS = "android.permission.READ_CONTACTS";

    /**
     * Each test gets the Robolectric application; permissions granted through its shadow are what
     * the contract's checks see.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void permissionsAnsweredWithoutLaunchOnlyWhenNothingIsMissing() {
        PermissionsContract contract = new PermissionsContract();
        // An empty request has nothing to ask, so the result is an empty map rather than null.
        ResultContract.Output empty = contract.getSynchronousResult(app, new String[0]);
        assertEquals(Collections.emptyMap(), empty.getValue());

        Shadows.shadowOf(app).grantPermissions(CAMERA);
        // Only CAMERA is granted, so null comes back, which means the contract needs a launch to
        // answer.
        assertNull(contract.getSynchronousResult(app, new String[] {CAMERA, CONTACTS}));

        Shadows.shadowOf(app).grantPermissions(CONTACTS);
        Map<String, Boolean> granted = new LinkedHashMap<>();
        granted.put(CAMERA, true);
        granted.put(CONTACTS, true);
        // Once both are granted, each name maps to true. Map equality ignores order, so this does
        // not check order.
        assertEquals(granted, contract.getSynchronousResult(app, new String[] {CAMERA, CONTACTS}).getValue());
    }

    @Test
    public void permissionsResultParsedIntoNameToGranted() {
        // 0 and -1 are Android's granted and denied codes, paired by index with the names in the
        // intent: CAMERA gets 0, CONTACTS gets -1.
        Intent data = new PermissionsContract().createIntent(app, new String[] {CAMERA, CONTACTS})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1});
        Map<String, Boolean> expected = new LinkedHashMap<>();
        expected.put(CAMERA, true);
        expected.put(CONTACTS, false);
        assertEquals(expected, new PermissionsContract().parseResult(Activity.RESULT_OK, data));
        // A cancelled result gives an empty map even though the data holds grant codes.
        assertEquals(Collections.emptyMap(), new PermissionsContract().parseResult(Activity.RESULT_CANCELED, data));
    }

    @Test
    public void activityResultSurvivesParcelRoundTrip() {
        ActivityResult withData = roundTrip(new ActivityResult(Activity.RESULT_OK, new Intent("done").putExtra("n", 7)));
        assertEquals(Activity.RESULT_OK, withData.getResultCode());
        assertEquals("done", withData.getData().getAction());
        assertEquals(7, withData.getData().getIntExtra("n", 0));

        // A null data intent must come back as null, not as an empty Intent.
        ActivityResult withoutData = roundTrip(new ActivityResult(Activity.RESULT_CANCELED, null));
        assertEquals(Activity.RESULT_CANCELED, withoutData.getResultCode());
        assertNull(withoutData.getData());
    }

    @Test
    public void contractsBuildTheirIntents() {
        Intent own = new Intent("own");
        // The direct contract returns the very Intent it was given, not a copy.
        assertSame(own, new DirectIntentContract().createIntent(app, own));

        IntentSenderRequest request = new IntentSenderRequest.Builder(PendingIntent.getActivity(
                app, 0, new Intent("send"), PendingIntent.FLAG_IMMUTABLE).getIntentSender()).build();
        Intent intent = new IntentSenderContract().createIntent(app, request);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", intent.getAction());
        assertSame(request, intent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"));
    }

    @Test
    public void cancelLooksUpTheJobUnderJobKey() {
        RecordingContext context = new RecordingContext();
        JobKt.cancelJob(context, null);
        JobKt.cancelJobDefault(context, new CancellationException(), 1, null);
        // Each of the two calls asks the context for JobKeys.KEY exactly once. The recording
        // context answers null, so no job is found to cancel.
        assertEquals(List.of(JobKeys.KEY, JobKeys.KEY), context.keys);
    }

    @Test
    public void lerpExtrapolatesAndClampedLerpClamps() {
        // lerp is a + t(b - a): 10 + 0.5·10 = 15. With t = 1.5 it gives 25 and with t = -0.5 it
        // gives 5, so t is not clamped.
        assertEquals(15f, Interpolators.lerp(10f, 20f, 0.5f), 1e-6f);
        assertEquals(25f, Interpolators.lerp(10f, 20f, 1.5f), 1e-6f);
        assertEquals(5f, Interpolators.lerp(10f, 20f, -0.5f), 1e-6f);
        // The int form turns 0 + 0.5·3 = 1.5 into 2, so it rounds rather than truncates.
        assertEquals(2, Interpolators.lerp(0, 3, 0.5f));

        // The input is mapped from 0.2..0.6 to 0..1: (0.4 - 0.2) / 0.4 = 0.5, and 0.5 gives 15.
        // The 0.1 below the range pins the result to 10, and the 0.8 above it pins the result to
        // 20, exactly.
        assertEquals(15f, Interpolators.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.4f), 1e-5f);
        assertEquals(10f, Interpolators.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.1f), 0f);
        assertEquals(20f, Interpolators.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.8f), 0f);
    }

    @Test
    public void childrenAlphaSetOnChildrenAndReadBack() {
        FrameLayout container = new FrameLayout(app);
        View first = new View(app);
        View second = new View(app);
        container.addView(first);
        container.addView(second);
        // Before any set, the container reads as fully opaque.
        assertEquals(1f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(container), 0f);

        ChildrenAlphaProperty.CHILDREN_ALPHA.set(container, 0.25f);
        assertEquals(0.25f, first.getAlpha(), 0f);
        assertEquals(0.25f, second.getAlpha(), 0f);
        assertEquals(0.25f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(container), 0f);
    }

    private static ActivityResult roundTrip(ActivityResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must be rewound before reading.
        parcel.setDataPosition(0);
        ActivityResult copy = ActivityResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** A context with no elements that records each key it is asked for. */
    private static final class RecordingContext implements CoroutineContext {
        /**
         * Records each key passed to get, in order and with repeats.
         */
        final List<Object> keys = new ArrayList<>();

        @Override
        public <E extends Element> E get(Key<E> key) {
            keys.add(key);
            // Returning null means the context holds no element under that key.
            return null;
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return initial;
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return context;
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            return this;
        }
    }
}
