package com.ixtafen.color;

// Repeats the chosen import option once the requested permission is granted.
class ReclickRunnable implements Runnable {
    final ImportOptionClickListener listener;

    ReclickRunnable(ImportOptionClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        // Looks up the same button again so onClick re-derives the choice from its id.
        listener.onClick(listener.anchorView.findViewById(listener.isCameraChoice ? R.id.camera_import : R.id.gallery_import));
    }
}
