/*
 * Asks for a set of runtime permissions and reports them as a map from permission name to granted
 * flag. getSynchronousResult checks each permission first. If all are already granted it answers
 * at once with every name mapped to true. Otherwise it returns null, so the caller launches the
 * intent from Companion.buildPermissionIntent. parseResult then pairs the names that come back
 * with their grant codes, and an empty input array is answered with an empty map without any
 * request.
 */
package app.activity.contract;

import androidx.core.content.ContextCompat;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PermissionsContract extends ResultContract {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Object input) {
        // The untyped input is cast to String[], so any other input type throws
        // ClassCastException.
        return buildIntent(context, (String[]) input);
    }

    @Override
    public Output getSynchronousResult(Context context, Object input) {
        return checkPermissions(context, (String[]) input);
    }

    public Intent buildIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return Companion.buildPermissionIntent(input);
    }

    public Output checkPermissions(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // A non-null Output is returned for an empty array, so no intent is launched for it.
        if (input.length == 0) {
            return new Output(MapsKt.emptyMap());
        }
        int sz = input.length;
        int index = 0;
        while (index < sz) {
            String permission = input[index];
            index++;
            // Any one permission not yet granted returns null, which makes the caller launch the
            // real request.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        // Every permission is already granted, so the answer is known without a request.
        Map resultMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16));
        // A LinkedHashMap keeps the input order. A permission listed twice becomes one entry, so
        // the map can hold fewer entries than the array.
        for (String element : input) {
            resultMap.put(element, true);
        }
        return new Output(resultMap);
    }

    @Override
    public Map parseResult(int resultCode, Intent intent) {
        // Any code but RESULT_OK, a missing intent or missing extras all give the same answer as an
        // empty request.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return MapsKt.emptyMap();
        }
        // A grant code counts as granted only when it is PERMISSION_GRANTED.
        Collection destination = new ArrayList(grantResults.length);
        for (int element : grantResults) {
            destination.add(Boolean.valueOf(element == PackageManager.PERMISSION_GRANTED));
        }
        // zip stops at the shorter list, and null names are dropped before pairing. Example: names
        // [A, null, B] with codes [0, -1, 0] become [A, B] with [true, false, true], which gives
        // {A=true, B=false}. When a name appears twice, toMap keeps its later value.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(permissions), destination));
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent buildPermissionIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // Each call returns a new Intent, and the array sits under the same extra key that
            // parseResult reads the returned names from.
            Intent intentExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(intentExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return intentExtra;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
