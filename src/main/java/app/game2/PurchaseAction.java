/*
 * Handles the number typed into the dialog that MenuOpenAction opens. It parses the text, closes
 * the overlay and rejects negative counts and protected items. Otherwise it asks for confirmation
 * and hands the item and count to ShowMessageAction. Any exception clears the overlay and shows an
 * error dialog.
 */
package app.game2;

import java.util.Vector;

public final class PurchaseAction implements Action {
    private MenuOpenAction owner;
 
    PurchaseAction(MenuOpenAction menuOpenAction) {
        owner = menuOpenAction;
    }
 
    public final void execute() {
        try {
            // Чтение количества из формы
            String s = MainCanvas.dialogs.textField.getText();
            // parseInt throws on empty, non-numeric or out-of-range text such as "12a", and the
            // catch below turns that into the error dialog.
            int count = Integer.parseInt(s);
            
            // Очистка диалога
            MainCanvas.clearOverlay();
            
            // Отрицательное число недопустимо
            if (count < 0) {
                char[] cs = "".toCharArray();
                cs[15] ^= 0x155f;
                MainCanvas.showTextDialog(AesTableWorker.decode(cs, 21182 << 16 | 0x345));
                return;
            }
            
            // Получение выбранного предмета
            Navigator2 navigator = owner.navigator;
            // The item comes from the navigator's current group at selectedIndex. A bad index
            // throws and also ends in the catch.
            Item3 selectedItem = (Item3)((Vector)Navigator2.groups.elementAt(Navigator2.groupIndex(navigator))).elementAt(owner.navigator.selectedIndex);
            
            // The item is blocked if its template's value at index 9 counts as protected, or if
            // its own protection is above zero.
            if (Item3.isProtected(selectedItem.getTemplate().values[9]) || (selectedItem.protection > 0)) {
                char[] cs = "".toCharArray();
                cs[9] ^= 0x375f;
                MainCanvas.showTextDialog(AesTableWorker.decode(cs, 24279 << 16 | 0x4ea2));
                return;
            }
            
            // Запрос подтверждения
            char[] cs = "".toCharArray();
            cs[5] ^= 0x3f5b;
            // The confirmation text is two decoded pieces with the count between them.
            StringBuffer buffer = new StringBuffer(AesTableWorker.decode(cs, 7404 << 16 | 0x112a)).append(count);
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x4ad0;
            MainCanvas.showConfirmDialog(buffer.append(AesTableWorker.decode(cs1, 18743 << 16 | 0x70b1)).toString(), 
                new ShowMessageAction(this, selectedItem, count));
                
        } catch (Exception e) {
            MainCanvas.clearOverlay();
            char[] cs = "".toCharArray();
            cs[21] ^= 0xa69;
            MainCanvas.showTextDialog(AesTableWorker.decode(cs, 2967 << 16 | 0x5102));
        }
    }
}
