/*
 * A final BaseDialog subclass that adds and overrides nothing.
 */
package ui;

import base.BaseDialog;

public final class CreateDialog extends BaseDialog {
}
