package unnamed;

import android.content.DialogInterface;

import garvino.atomicclock.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final byte action;

    public DialogClickListener(MainActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity a = activity;
        byte action = this.action;
        switch (action) {
            case 0:
                ClockUtils.openDeveloperPage(a);
                break;
            case 1:
                ClockUtils.rateApp(a);
                break;
            default:
                a.selectItem(which);
                break;
        }
    }
}
