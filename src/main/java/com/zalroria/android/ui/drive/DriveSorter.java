/*
 * Orders drive items by the sort option saved in preferences: type 2 compares byte size, type 1
 * modification time, and type 0 names ignoring case. Any other type makes all items compare equal.
 * Descending order swaps the operands instead of negating the result. The option is read once,
 * when the sorter is built, so a changed sort takes effect only in a new instance.
 */
package com.zalroria.android.ui.drive;

import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.ui.drive.model.DriveSort;

import java.util.Comparator;

public class DriveSorter implements Comparator<DriveItem> {

    private final DriveSort sortOption = DriveUtil.getSavedSort();

    @Override
    public int compare(DriveItem item, DriveItem other) {
        switch (sortOption.getType()) {
            case 2:
                return Long.compare(
                        sortOption.isAsc() ? item.getFileSizeBytes() : other.getFileSizeBytes(),
                        sortOption.isAsc() ? other.getFileSizeBytes() : item.getFileSizeBytes()
                );
            case 1:
                return Long.compare(
                        sortOption.isAsc() ? item.getModifyTimeMillis() : other.getModifyTimeMillis(),
                        sortOption.isAsc() ? other.getModifyTimeMillis() : item.getModifyTimeMillis()
                );
            case 0:
                return sortOption.isAsc() ?
                        item.getEfolderDesc().compareToIgnoreCase(other.getEfolderDesc()) :
                        other.getEfolderDesc().compareToIgnoreCase(item.getEfolderDesc());
            default:
                return 0;
        }
    }
}
