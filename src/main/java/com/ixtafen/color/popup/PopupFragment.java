/*
 * Each popup is a PopupFragment built by newInstance. onCreateView reads its arguments (type,
 * index, reward, mission, remind) to set the title, the message and the listener the OK button
 * gets. The static show helpers count each popup they show in shownCount. Ticket balances move
 * through UserSession: showReward credits before showing, useTicket debits TICKET_PRICE and
 * notifies the front screen, and some missions credit when run. Two one-shot Runnable slots let
 * callers run work on the next resume or on dismissal. The colour picker's listener and start
 * colour are set on the instance, not in the arguments.
 */
package com.ixtafen.color.popup;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.inapp.incolor.R;
import com.ixtafen.color.Callback2;
import com.ixtafen.color.RewardAdListener;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.MissionDownload;
import com.ixtafen.color.data.MissionFollow;
import com.ixtafen.color.util.IntentUtils;
import com.ixtafen.widget.ColorListener;
import com.ixtafen.widget.ColorPicker;

import app.callbacks2.MissionClickListener;
import app.callbacks2.PopupActionListener;
import app.callbacks2.PopupClickListener;
import app.callbacks2.TicketClickListener;
import app.util.AppHelper;
import config.RemoteConfig;
import prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's popups: subscribe, use a ticket, missions that earn tickets, a reward, the colour
 * picker and a loading veil. Its buttons are handled by the listeners of
 * app.callbacks2.
 */
public class PopupFragment extends DialogFragment {
    /** Tickets one unlock costs. */
    public static final int TICKET_PRICE = 10;
    /** Popups shown since the start. */
    public static int shownCount;

    /**
     * Run once when the popup is dismissed, then cleared.
     */
    public Runnable onDismissTask;
    /**
     * Run once at the next onResume after it is set, then cleared.
     */
    public Runnable pendingResumeTask;
    /**
     * Set by showColorPicker together with initialColor. Both live only on this instance, not in
     * the arguments Bundle.
     */
    public ColorListener colorPickerListener;
    public ColorPicker colorPicker;
    int initialColor;

    /**
     * The meaning of index depends on the type: REWARD reads 1 as "show the title", and MISSION
     * passes it on to PopupActionListener.
     */
    public static PopupFragment newInstance(PopupType type, int index, int reward, MissionType mission, boolean remind) {
        PopupFragment fragment = new PopupFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putInt("index", index);
        args.putInt("reward", reward);
        args.putSerializable("mission", mission);
        args.putBoolean("remind", remind);
        fragment.setArguments(args);
        return fragment;
    }

    public static void showPopup(PopupType type, FragmentManager fm) {
        newInstance(type, 0, 0, null, false).show(fm, "popup");
        // Counted right after show is called, for any type.
        shownCount++;
    }

    public static void show(PopupType type, FragmentManager fm) {
        showPopup(type, fm);
    }

    public static void showColorPicker(FragmentManager fm, ColorListener listener, int color) {
        PopupFragment fragment = newInstance(PopupType.COLOR_PICKER, 0, 0, null, false);
        fragment.colorPickerListener = listener;
        fragment.initialColor = color;
        fragment.show(fm, "popup");
        shownCount++;
    }

    public static void showReward(FragmentManager fm, int reward, boolean hasTitle) {
        // Tickets are credited before the popup is shown, so the reward does not depend on the
        // popup being seen.
        UserSession.getInstance().addTickets(reward);
        newInstance(PopupType.REWARD, hasTitle ? 1 : 0, reward, null, false).show(fm, "popup");
        shownCount++;
    }

    /**
     * Spends the price of one unlock and tells the screen in front (the fragment in
     * fragmentContainer or in the window's content, else the activity) that the picture is
     * unlocked; the main screen passes it on to its pager's page.
     */
    public static void useTicket(UserSession session, Activity activity) {
        // Below the price, no tickets move and no callback runs. With exactly 10 tickets, the
        // balance goes to 0.
        if (session.getTicketCount() < TICKET_PRICE) {
            return;
        }
        session.addTickets(-TICKET_PRICE);
        // The fragment in fragmentContainer is tried first, then the one in the window's content.
        Fragment front = activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (front == null) front = activity.getFragmentManager().findFragmentById(android.R.id.content);
        Object target = front != null ? front : activity;
        // A target that is not a Callback2 still has the tickets taken; only the callback is
        // skipped.
        if (target instanceof Callback2) {
            ((Callback2) target).onComplete();
        }
    }

    PopupType type() {
        return (PopupType) getArguments().getSerializable("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popup, container, false);
        TextView title = view.findViewById(R.id.popup_title);
        TextView message = view.findViewById(R.id.popup_message);
        TextView ok = view.findViewById(R.id.popup_ok);
        // The close button gets mode 1 for every type, the same mode as the REWARD OK button.
        view.findViewById(R.id.popup_close).setOnClickListener(new PopupClickListener(this, 1));
        UserSession session = UserSession.getInstance();
        Bundle args = getArguments();
        int reward = args.getInt("reward");
        switch (type()) {
            case SUBSCRIBE:
                title.setText(R.string.popup_subscribe);
                ok.setOnClickListener(new PopupClickListener(this, 9));
                break;
            case USE_TICKET:
            case USE_TICKET2:
                title.setText(R.string.popup_use_ticket);
                message.setText(String.valueOf(session.getTicketCount()));
                // The ticket count is read once when the view is built and handed to the listener;
                // it is not refreshed while the popup is open.
                ok.setOnClickListener(new TicketClickListener(this, session.getTicketCount(), session, 1));
                break;
            case MISSION_LIST:
                title.setText(R.string.popup_missions);
                message.setText(String.valueOf(session.getTicketCount()));
                ok.setOnClickListener(new PopupClickListener(this, 11));
                // The follow mission (the app's page) and the download missions (the promoted
                // apps), each offered until done.
                SharedPreferences done = getActivity().getSharedPreferences("mission", Context.MODE_PRIVATE);
                List<MissionFollow> follows = new ArrayList<>();
                // A key present in the "mission" preferences means the follow mission was done.
                // handleMissionAction writes that key, so the button stays hidden afterwards.
                if (!done.contains(MissionFollow.getKey(getString(R.string.facebook_url)))) {
                    follows.add(new MissionFollow(getString(R.string.facebook_url)));
                }
                offerMissions(view.findViewById(R.id.popup_follow), follows, 0);
                // Download missions come from the remote "main_list_ad" parameter. Unlike the
                // follow mission, no done-check against the preferences is made here.
                offerMissions(view.findViewById(R.id.popup_download), MissionDownload.fromJsonArray(RemoteConfig.getOnlineParam2("main_list_ad")), 1);
                break;
            case MISSION:
                title.setText(R.string.popup_missions);
                message.setText(String.valueOf(reward));
                ok.setOnClickListener(new PopupActionListener(this, (MissionType) args.getSerializable("mission"), args.getInt("index"), args.getBoolean("remind")));
                break;
            case REWARD:
                title.setText(R.string.popup_reward);
                // Index 1 shows the title and any other value hides it; showReward maps hasTitle
                // to 1 or 0.
                title.setVisibility(args.getInt("index") == 1 ? View.VISIBLE : View.GONE);
                message.setText(String.valueOf(reward));
                ok.setOnClickListener(new PopupClickListener(this, 1));
                break;
            case COLOR_PICKER:
                // The picker is built in code and added to popup_content, showing initialColor as
                // its previous colour.
                colorPicker = new ColorPicker(getActivity(), null);
                colorPicker.setPrevColor(initialColor);
                ((FrameLayout) view.findViewById(R.id.popup_content)).addView(colorPicker);
                ok.setOnClickListener(new PopupClickListener(this, 4));
                break;
            case LOADING:
                // Back and outside touches cannot close the loading veil, and both buttons are
                // hidden, so it stays until dismissed from code.
                setCancelable(false);
                title.setText(R.string.popup_loading);
                ok.setVisibility(View.GONE);
                view.findViewById(R.id.popup_close).setVisibility(View.GONE);
                break;
        }
        return view;
    }

    private void offerMissions(View button, List missions, int mode) {
        // An empty list leaves the button as the layout has it. A non-empty one shows it and
        // passes mode on (0 for follow, 1 for download, as called above).
        if (!missions.isEmpty()) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new MissionClickListener(this, missions, mode));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The picker has no width of its own: its window takes the screen's (the floating dialog
        // wraps its content), less the dialog's margins, as the palette editor's picker does.
        if (type() == PopupType.COLOR_PICKER) getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cleared before running, so the task runs once even if it causes another resume.
        Runnable task = pendingResumeTask;
        pendingResumeTask = null;
        if (task != null) task.run();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Same one-shot rule as the resume task, run after the base dismissal.
        Runnable task = onDismissTask;
        onDismissTask = null;
        if (task != null) task.run();
    }

    /**
     * The daily check-in (DialogClickListener mode 0, after its video CallbackTask 2): one ticket a
     * day; the label shows the new count. No popup of this build holds its button.
     */
    public void performCheckIn(TextView textView) {
        Activity activity = getActivity();
        // With no stored time, the default of 0 makes the first check-in pay. A day difference of
        // 0 means the same day, so a second check-in that day only refreshes the label.
        long last = PrefsUtil.getLong(activity, "checkInTime", 0L);
        long now = System.currentTimeMillis();
        if (AppHelper.calcDaysBetween(last, now) != 0) {
            PrefsUtil.putLong(activity, "checkInTime", now);
            UserSession.getInstance().addTickets(1);
        }
        textView.setText(String.valueOf(UserSession.getInstance().getTicketCount()));
    }

    /** Runs a mission; the ones that can be checked (a rewarded video) pay their tickets. */
    public void handleMissionAction(MissionType mission, Parcelable item) {
        final Activity activity = getActivity();
        switch (mission) {
            case WATCH_ADS:
                // The tickets are paid in onRewardClosed, so a video that never reports closing
                // pays nothing. The holder is cleared first, so the listener pays once.
                AppHelper.prefsHolder = new RewardAdListener() {
                    @Override
                    public void onRewardClosed() {
                        AppHelper.prefsHolder = null;
                        UserSession.getInstance().addTickets(TICKET_PRICE);
                    }
                };
                AppHelper.showVideoAd("mission");
                break;
            case SHARE_APP:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(share, null));
                break;
            case FOLLOW_SNS:
            case DOWNLOAD_APP:
                // The page to follow or the app's store page opens; the mission is kept as done
                // and pays one ticket price.
                String key;
                // The item's class decides the branch: a MissionFollow opens its url, and anything
                // else is cast to MissionDownload.
                if (item instanceof MissionFollow) {
                    key = MissionFollow.getKey(((MissionFollow) item).url);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((MissionFollow) item).url)));
                } else {
                    key = MissionDownload.getKey(((MissionDownload) item).pkg);
                    activity.startActivity(IntentUtils.createToGooglePlayIntent(activity, ((MissionDownload) item).pkg));
                }
                // Marked done and paid as soon as the page opens, under the same key the
                // MISSION_LIST check reads.
                activity.getSharedPreferences("mission", Context.MODE_PRIVATE).edit().putInt(key, 1).apply();
                UserSession.getInstance().addTickets(TICKET_PRICE);
                break;
            case RATE:
                // Rating opens the market page only; no tickets are paid here.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                break;
        }
    }
}
