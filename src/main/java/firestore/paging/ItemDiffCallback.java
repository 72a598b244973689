/*
 * DiffUtil callback for list items that hold Firestore documents. Two items count as the same
 * entry when their document keys are equal. Their contents count as the same when the converter
 * maps both to equal values, so each comparison runs the converter twice.
 */
package firestore.paging;

import mapping.HitMapper;
import store.ValueHolder;

import androidx.recyclerview.widget.DiffUtil;

import com.ixtafen.color.MainNavHandler;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
  public final HitMapper converter;

  public ItemDiffCallback(MainNavHandler converter) {
    this.converter = converter;
  }

  @Override
  public final boolean areContentsTheSame(Object oldItem, Object item) {
    ValueHolder oldHolder = (ValueHolder) oldItem;
    ValueHolder newHolder = (ValueHolder) item;
    HitMapper converter = this.converter;
    return converter.map(oldHolder).equals(converter.map(newHolder));
  }

  @Override
  public final boolean areItemsTheSame(Object oldItem, Object item) {
    return ((ValueHolder) oldItem).change.document.key().equals(((ValueHolder) item).change.document.key());
  }
}
