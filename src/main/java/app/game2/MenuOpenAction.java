/*
 * Opens the MainCanvas input dialog and makes it the active overlay. PurchaseAction, given this
 * action, later reads the entered text and finds the selected item through navigator.
 */
package app.game2;

// MenuOpenAction — открывает форму ввода
public final class MenuOpenAction implements Action {
    final Navigator2 navigator;
 
    MenuOpenAction(Navigator2 navigator) {
        this.navigator = navigator;
    }
 
    public final void execute() {
        char[] cs = "".toCharArray();
        cs[2] ^= 0x7615;
        // Показываем форму ввода числа
        MainCanvas.dialogs.showInput(
            AesWorker.decryptString(cs, 19675 << 16 | 0x618c), 
            new PurchaseAction(this), 
            3, 
            10, 
            true
        );
        
        MainCanvas.overlay = MainCanvas.dialogs;
    }
}
