// Stand-in for the Facebook SDK's codeless view indexer: its renamed upload and schedule steps;
// codeless indexing never runs here.
package com.facebook.appevents.codeless;

import java.util.TimerTask;

public class ViewIndexer {
    public static void a(String tree, ViewIndexer indexer) {
    }

    public static void b(ViewIndexer indexer, TimerTask indexingTask) {
    }
}
