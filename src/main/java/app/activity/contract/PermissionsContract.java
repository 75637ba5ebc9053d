package app.activity.contract;

import H1.e_2;
import H1.g_2;

import I1.B_2;
import I1.f_2;
import I1.l_2;

import P1.k_2;

import T1.d_2;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests several permissions at once. The result maps each requested name to whether it was
 * granted.
 */
public final class PermissionsContract extends ResultContract {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Object input) {
        return buildIntent(context, (String[]) input);
    }

    @Override
    public Output getSynchronousResult(Context context, Object input) {
        return checkPermissions(context, (String[]) input);
    }

    public Intent buildIntent(Context context, String[] input) {
        k_2.e(context, "context");
        k_2.e(input, "input");
        return Companion.buildPermissionIntent(input);
    }

    public Output checkPermissions(Context context, String[] input) {
        k_2.e(context, "context");
        k_2.e(input, "input");
        // An empty request is answered without launching anything.
        if (input.length == 0) {
            return new Output(B_2.d());
        }
        int sz = input.length;
        int index = 0;
        while (index < sz) {
            String permission = input[index];
            index++;
            // A non-zero check for any one permission returns null, which makes the caller launch
            // the real request.
            if (androidx.core.content.a_2.a(context, permission) != 0) {
                return null;
            }
        }
        // Every permission is already granted, so the answer is known without a request.
        Map resultMap = new LinkedHashMap(d_2.a(B_2.a(input.length), 16));
        // Every entry is true here. LinkedHashMap keeps the request order, and a name repeated in
        // the input leaves a single entry.
        for (String element : input) {
            e_2 pair = g_2.a(element, true);
            resultMap.put(pair.c(), pair.d());
        }
        return new Output(resultMap);
    }

    @Override
    public Map parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code, a missing intent or missing extras all give
        // the same answer as an empty request.
        if (resultCode != -1) {
            return B_2.d();
        }
        if (intent == null) {
            return B_2.d();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return B_2.d();
        }
        // A grant code counts as granted only when it is 0, PERMISSION_GRANTED.
        Collection destination = new ArrayList(grantResults.length);
        for (int element : grantResults) {
            destination.add(Boolean.valueOf(element == 0));
        }
        return B_2.g(l_2.k(f_2.g(permissions), destination));
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent buildPermissionIntent(String[] input) {
            k_2.e(input, "input");
            // parseResult reads the names back under this same extra key.
            Intent intentExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            k_2.d(intentExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return intentExtra;
        }

        public Companion(P1.g_2 marker) {
            this();
        }
    }
}
