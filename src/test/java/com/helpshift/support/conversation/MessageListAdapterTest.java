/*
 * Robolectric starts a real activity so the conversation view can inflate its rows from a themed
 * context. ConversationView gets the RecyclerView, the input and container views and the recording
 * Listener, then a user text message and an admin attachment request. Measuring and laying out the
 * list makes it bind its rows. The test then reads each row's text by id and clicks the request's
 * button.
 */
package com.helpshift.support.conversation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.active.message.AdminGenericAttachmentMessage;
import com.helpshift.conversation.active.message.AdminImageAttachmentMessage;
import com.helpshift.conversation.active.message.AdminRequestAttachmentMessage;
import com.helpshift.conversation.active.message.Message;
import com.helpshift.conversation.active.message.RequestAppReviewMessage;
import com.helpshift.conversation.active.message.UserMessageState;
import com.helpshift.conversation.active.message.UserTextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The chat list as ConversationView builds it: MessageListAdapter renders a user text message and an
 * admin screenshot request through the message binders, and the request's button reaches the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageListAdapterTest {

    @Test
    public void rendersUserAndAdminMessages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Rows are inflated from this activity's context, so they pick up the theme set here.
        activity.setTheme(R.style.Helpshift_Theme);
        Context context = activity;
        RecyclerView list = new RecyclerView(context);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(list);
        Listener listener = new Listener();
        ConversationView conversation = new ConversationView(context, list, new EditText(context),
                new ImageButton(context), parent, new FrameLayout(context), new FrameLayout(context), listener, null);

        UserTextMessage question = new UserTextMessage();
        question.body = "The story list stays empty";
        question.displayDate = "10:15";
        question.state = UserMessageState.SENT;
        AdminRequestAttachmentMessage request = new AdminRequestAttachmentMessage();
        request.body = "Could you send us a screenshot?";
        request.displayDate = "10:16";
        // Both messages are handed over together, question first; the row order checked below
        // follows this order.
        conversation.initializeMessages(new ArrayList<Message>(Arrays.asList(question, request)));
        // A RecyclerView creates child views only during layout, so without this measure and
        // layout pass getChildCount would be 0. The 480 by 800 pixel size has room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Exactly two children: one row per message, with no extra row.
        assertEquals(2, list.getChildCount());
        ViewGroup userRow = (ViewGroup) list.getChildAt(0);
        assertEquals("The story list stays empty", text(userRow, R.id.user_message_text));
        assertEquals("10:15", text(userRow, R.id.user_date_text));
        ViewGroup adminRow = (ViewGroup) list.getChildAt(1);
        assertEquals("Could you send us a screenshot?", text(adminRow, R.id.admin_attachment_request_text));
        assertEquals("10:16", text(adminRow, R.id.admin_date_text));
        View attach = adminRow.findViewById(R.id.admin_attach_screenshot_button);
        // A hidden button would still accept performClick, so the button's visibility is checked
        // on its own.
        assertEquals(View.VISIBLE, attach.getVisibility());

        // performClick calls the click listener at once on this thread, so the field is set before
        // the assertion. assertSame requires the very message object, not an equal one.
        attach.performClick();
        assertSame(request, listener.requested);
    }

    /**
     * Fails the test with a ClassCastException or NullPointerException if the id is not a TextView
     * in this row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Records only attachment requests. Every other callback does nothing, so calls to them cannot
     * fail this test.
     */
    private static final class Listener implements MessageLinkListener {
        AdminRequestAttachmentMessage requested;

        @Override public void onAdminRequestedAttachment(AdminRequestAttachmentMessage message) { requested = message; }
        @Override public void openLink(String url) { }
        @Override public void onMessageAction(String messageCreatedAt) { }
        @Override public void onCreateContextMenu(ContextMenu menu, View view) { }
        @Override public void onMessageClicked(Message message) { }
        @Override public void onAppReviewRequestClicked(RequestAppReviewMessage message) { }
        @Override public void onGenericAttachmentClicked(AdminGenericAttachmentMessage message) { }
        @Override public void onImageAttachmentClicked(AdminImageAttachmentMessage message) { }
        @Override public void onActionButtonClicked() { }
        @Override public void onCsatSubmitted(int rating, String feedback) { }
    }
}
