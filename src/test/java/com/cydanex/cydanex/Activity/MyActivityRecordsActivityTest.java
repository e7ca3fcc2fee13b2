/*
 * Signs the user up for every seeded event except id 2, then opens the records screen and checks
 * both of its tabs. The current tab's first row is checked by name, and its background click must
 * start the detail screen with that event's id. Switching to the past tab adds a second child to
 * the frame, hides the first, and shows a past event.
 */
package com.cydanex.cydanex.Activity;

import static com.cydanex.cydanex.Activity.ActivityDetailTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My events (MyActivityRecordsActivity, as the mine page opens it): current and past tabs, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityRecordsActivityTest extends TestSupport {

    /**
     * Returns the first name view found under the given view, searching depth first, so for a tab
     * container this is the first bound row of the first tab that has one.
     */
    private static String rowName(View tab) {
        return ((TextView) tab.findViewById(R.id.tv_name_recy)).getText().toString();
    }

    @Test
    public void currentAndPastEventsOpenTheirPage() throws Exception {
        String uid = ActivityDetailTest.signIn();
        // A signup carrying this uid in an event's signups array is what makes that event one of
        // the user's; event 2 is left without one.
        for (JsonElement e : server.store().data.getAsJsonArray("activities")) {
            String id = e.getAsJsonObject().get("activity_id").getAsString();
            if (id.equals("2")) continue;
            JsonObject s = new JsonObject();
            s.addProperty("uid", uid);
            s.addProperty("option", "1");
            e.getAsJsonObject().getAsJsonArray("signups").add(s);
        }
        MyActivityRecordsActivity a = Robolectric.buildActivity(MyActivityRecordsActivity.class,
                new Intent(app, MyActivityRecordsActivity.class)).setup().get();
        View frame = a.findViewById(R.id.frame_activity);
        // The list fills after the screen starts, so the test polls until a row has been bound
        // before it reads one.
        waitUntil(() -> frame.findViewById(R.id.tv_name_recy) != null);
        assertEquals("《原则》线下共读会", rowName(frame));
        click(frame.findViewById(R.id.line_bg));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityDetailNew.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("activity_id"));

        // The wait requires exactly two children in the frame, so a duplicate tab added on the
        // switch would fail it.
        click(a.findViewById(R.id.rela_activity_end));
        ViewGroup tabs = a.findViewById(R.id.frame_activity);
        waitUntil(() -> tabs.getChildCount() == 2 && tabs.getChildAt(1).findViewById(R.id.tv_name_recy) != null);
        assertEquals(View.GONE, tabs.getChildAt(0).getVisibility());
        assertEquals("历史读书夜谈", rowName(tabs.getChildAt(1)));
    }
}
