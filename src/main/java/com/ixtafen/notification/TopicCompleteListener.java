/*
 * Passes a Play services task completion to TopicManager, carrying the manager, the topic and a
 * mode fixed at construction.
 */
package com.ixtafen.notification;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TopicCompleteListener implements OnCompleteListener {

    /**
     * 0 routes to onFirstTopicTaskComplete; any other value routes to onSecondTopicTaskComplete.
     */
    public final int mode;
    public final TopicManager manager;
    public final String topic;

    public TopicCompleteListener(TopicManager topicManager, String topic, int mode) {
        this.mode = mode;
        this.manager = topicManager;
        this.topic = topic;
    }

    // Hands the finished topic task to TopicManager, chosen by mode
    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                TopicManager.onFirstTopicTaskComplete(this.manager, this.topic, task);
                return;
            default:
                TopicManager.onSecondTopicTaskComplete(this.manager, this.topic, task);
                return;
        }
    }
}
