// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.subsciber.IProgressDialog): hands ProgressDialogCallBack its dialog.
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
