/*
 * Runs one import step in CreateFragment, chosen by action: 0 re-sends a click on the gallery or
 * photo view, 1 opens EditActivity with null and -1, and any other value starts PhotoActivity with
 * 100 and two false flags.
 */
package ui;

import com.ixtafen.color.create.CreateFragment;
import com.ixtafen.color.create.EditActivity;
import com.ixtafen.color.photo.PhotoActivity;
import com.inapp.incolor.R;

public final class ImportActionRunnable implements Runnable {
    public final int action;
    public final CreateFragment obj;

    public ImportActionRunnable(CreateFragment obj, int i) {
        this.action = i;
        this.obj = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CreateFragment this$0 = this.obj;
                int i = CreateFragment.REQUEST_CODE_DEFAULT;
                // Needs the fragment's view to exist. takePhoto false picks the gallery view and
                // true picks the photo view, and the click goes through the fragment's own
                // onClick.
                this$0.onClick(this$0.getView().findViewById(!this$0.takePhoto ? R.id.gallery : R.id.photo));
                return;
            case 1:
                CreateFragment this$02 = this.obj;
                int i2 = CreateFragment.REQUEST_CODE_DEFAULT;
                EditActivity.launch(this$02.getActivity(), null, -1);
                return;
            default:
                CreateFragment this$03 = this.obj;
                int i3 = CreateFragment.REQUEST_CODE_DEFAULT;
                PhotoActivity.start(this$03, 100, false, false);
                return;
        }
    }
}
