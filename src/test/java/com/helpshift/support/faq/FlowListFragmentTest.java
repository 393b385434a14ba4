/*
 * Builds five flows of different kinds and shows them in a FlowListFragment inside a Robolectric
 * activity. It lays out the fragment's RecyclerView by hand, clicks each row in order, and reads
 * what a recording SupportController subclass was handed. The map holding the tag is shared by
 * every flow. The contact-us flow gets a copy of that map extended with a nested flow list. Each
 * click overwrites the recorder's three fields, so each group of assertions checks only the click
 * just before it.
 */
package com.helpshift.support.faq;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.support.controllers.SupportController;
import com.helpshift.support.flows.ChatLaunchFlow;
import com.helpshift.support.flows.CustomContactUsFlow;
import com.helpshift.support.flows.Flow;
import com.helpshift.support.flows.FlowListFlow;
import com.helpshift.support.flows.QuestionFlow;
import com.helpshift.support.flows.SectionFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Flows made with their constructors, as a caller of the SDK makes them: FlowListFragment lists their
 * titles, and a tap on a row hands the fragment's controller to that flow and launches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowListFragmentTest {

    @Test
    public void listsTheFlowsAndEachTapReachesTheControllerWithWhatItsFlowBuilds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added, so the fragment's layout resolves its
        // attributes against this theme.
        activity.setTheme(R.style.Helpshift_Theme);
        Recorder controller = new Recorder();
        // The test sets the controller's context and bundle fields directly. The flow-list click
        // later writes its title into this bundle.
        controller.context = activity;
        controller.bundle = new Bundle();
        HashMap<String, Object> params = new HashMap<>();
        params.put("tags", "reading");
        // This is a one-element list that cannot be changed. The FlowListFlow below gets this
        // exact instance, and the contact-us map gets a copy of it.
        List<Flow> inner = Collections.<Flow>singletonList(new ChatLaunchFlow(0, "Talk to us", params));
        // The copy keeps the customContactUsFlows key out of params, which the other four flows
        // share.
        HashMap<String, Object> contactUs = new HashMap<>(params);
        contactUs.put("customContactUsFlows", new ArrayList<>(inner));
        // The list order is the row order, so it must match the title list asserted below.
        List<Flow> flows = Arrays.asList(
                new SectionFlow(0, "Reading stories", "section-7", params),
                new QuestionFlow(0, "Why is my list empty?", "faq-42", params),
                new ChatLaunchFlow(0, "Talk to us", params),
                new FlowListFlow(R.string.hs__help_header, null, inner),
                new CustomContactUsFlow(0, "Contact us", contactUs));

        FlowListFragment fragment = FlowListFragment.newInstance(new Bundle(), flows, controller);
        // commitNow runs the transaction at once, so getView is not null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.flow_list);
        // RecyclerView attaches rows only during layout, and only those that fit in the 800 px
        // height. Without this pass getChildCount is 0 and every check below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's root view is cast to TextView, so a row layout with another root would
            // throw here.
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // The fourth label comes from the string resource, because that flow was given a resource
        // id and a null title. The other flows were given id 0 and a literal title.
        assertEquals(Arrays.asList("Reading stories", "Why is my list empty?", "Talk to us", "Help", "Contact us"), titles);

        list.getChildAt(0).performClick();
        assertEquals("section-7", controller.data.getString("sectionPublishId"));
        assertEquals(2, controller.data.getInt("support_mode"));
        assertEquals("reading", controller.data.getString("tags"));
        // Every Recorder override writes all three fields, so null here shows the section start
        // handed over no flow list, whichever start method carried it.
        assertNull(controller.flows);

        list.getChildAt(1).performClick();
        assertEquals("faq-42", controller.data.getString("questionPublishId"));
        assertEquals(3, controller.data.getInt("support_mode"));
        assertTrue(controller.data.getBoolean("decomp"));

        list.getChildAt(2).performClick();
        assertEquals("conversation", controller.started);
        assertEquals("support", controller.data.getString("chatLaunchSource"));
        assertEquals("reading", controller.data.getString("tags"));

        list.getChildAt(3).performClick();
        // assertSame is used because the FlowListFlow was given inner itself.
        assertSame(inner, controller.flows);
        assertEquals("Help", controller.bundle.getString("flow_title"));

        list.getChildAt(4).performClick();
        assertEquals("faq", controller.started);
        // assertEquals is used here rather than assertSame because the contact-us map holds a copy
        // of inner, not the list itself.
        assertEquals(inner, controller.flows);
        assertEquals("reading", controller.data.getString("tags"));
    }

    /** The caller's controller: keeps what the last flow start was given. */
    private static final class Recorder extends SupportController {
        String started;
        Bundle data;
        List<Flow> flows;

        @Override
        public void startConversationFlow(Bundle data, boolean addToBackStack) {
            record("conversation", data, null);
        }

        @Override
        public void startFaqFlow(Bundle data, boolean addToBackStack, List<Flow> customContactUsFlows) {
            record("faq", data, customContactUsFlows);
        }

        @Override
        public void showFlowList(List<Flow> flows, boolean addToBackStack) {
            record("flow list", null, flows);
        }

        /**
         * Overwrites the previous start's values together, so a field left over from an earlier
         * click cannot pass a later check.
         */
        private void record(String started, Bundle data, List<Flow> flows) {
            this.started = started;
            this.data = data;
            this.flows = flows;
        }
    }
}
