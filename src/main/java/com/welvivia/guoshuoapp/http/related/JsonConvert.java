/*
 * Converts an OkHttp response, through OkGo's Converter hook, into the object the request's
 * success callback receives. The target type comes from the Type or Class given to a constructor,
 * or else from the generic argument of an anonymous subclass. convertResponse then dispatches to
 * one of three parsers by the kind of that type. Responses typed as Results are also checked by
 * their server code: a good COMM result is returned, and any other code may trigger a UI prompt
 * before an exception is thrown.
 */
package com.welvivia.guoshuoapp.http.related;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.stream.JsonReader;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.lzy.okgo.convert.Converter;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    /**
     * Resolved target type; once filled from the generic superclass it is cached here, so the
     * reflection runs only on the first call per instance.
     */
    private Type type;
    /**
     * Used only when no Type was given; it is parsed directly and never copied into type.
     */
    private Class<T> clazz;

    /**
     * Requires creating an anonymous subclass that fixes T, e.g. new JsonConvert<Results<Foo>>()
     * {}; otherwise the ParameterizedType cast in convertResponse throws ClassCastException.
     */
    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * 解析网络返回的 response 对象，生成 onSuccess 回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        Log.i("OKGOUtils", "convertResponse");

        // A constructor-supplied Type wins over a Class, and the generic superclass is consulted
        // only when neither was given.
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动的解析父类的泛型
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {

                return parseClass(response, clazz);
            }
        }

        // Example: Results<Foo> takes the parameterized branch, Foo.class takes parseClass, and
        // any other Type kind, such as a generic array type, goes to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * Reads the whole body into a string first. An empty or missing body yields null, String
     * returns the raw text, and JSONObject or JSONArray are built with org.json. Any other class
     * is deserialized as a bean.
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        // body 只能读取一次，先读成字符串再复用
        String json = body == null ? null : body.string();
        if (json == null || "".equals(json)) {
            return null;
        }
        T data = null;
        JsonReader jsonReader = new JsonReader(new StringReader(json));
        if (rawType == String.class) data = (T) json;               //如果是String类型
        else if (rawType == JSONObject.class) data = (T) new JSONObject(json);               //如果是JsonObject类型
        else if (rawType == JSONArray.class) data = (T) new JSONArray(json);            //如果是JsonArray类型
        else {
            data = (T) Convert.fromJson(jsonReader, rawType);        //javabean
            response.close();
        }
        return data;
    }

    /**
     * Streams the body's character stream straight into Convert.fromJson without buffering it as a
     * string, then closes the response.
     */
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        data = (T) Convert.fromJson(jsonReader, type);               //直接是实体类
        response.close();
        return data;
    }

    /**
     * A generic type other than Results is deserialized as-is. Results<Void> is read through
     * SimpleResponse, and any other Results<X> is deserialized and then validated by its code.
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        JsonReader jsonReader = new JsonReader(body.charStream());

        Type rawType = type.getRawType();              // 泛型的实际类型
        // Only the first type argument is inspected; for Results<List<Foo>> this is List<Foo>,
        // which is not Void, so the full-model branch is taken.
        Type typeArgument = type.getActualTypeArguments()[0];   // 泛型的参数

        if (rawType != Results.class) {                       // 泛型类不是 Results
            data = (T) Convert.fromJson(jsonReader, type);     //直接是实体类
            response.close();
            return data;
        } else {                                              // 泛型类是 Results
            Results results;
            String code = "";
            // Void means the payload has no data field. The SimpleResponse is converted and
            // returned without any check of its code, so failures surface only to the caller.
            if (typeArgument == Void.class) {                 // 泛型没传 默认使用SimpleResponse接收
                SimpleResponse simpleResponse = (SimpleResponse) Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toResults();
            } else {
                results = (Results) Convert.fromJson(jsonReader, type);  // 自动解析 model
                response.close();

                // A switch on a String throws NullPointerException when the value is null, so a
                // response without a code fails here rather than at the throw below.
                code = results.getCode();

                switch (code) {
                    // COMM is the only code that can return normally; when isOk is false it logs
                    // the code and message and throws with the server message.
                    case "COMM":

                        if (results.isOk()) {
                            return (T) results;
                        } else {
                            LogUtils.e("JSON_convertSuccess", "错误代码：" + code + "，错误信息：" + results.getMsg());
                            throw new IllegalStateException(results.getMsg());
                        }
                    // The break does not return. This runs on OkHttp's worker thread, so each dialog
                    // is posted to the main thread, and the throw below still sends the call to onError.
                    case "NOTLOGIN":
                        //登陆失效，请重新登陆
                        ThreadUtils.runOnUiThread(() -> DialogUtils.showReLoginDialog("登录失效，请重新登录!", "重新登录"));
                        break;
                    case "NOTCERTIFIED":
                        //未实名认证
                        ThreadUtils.runOnUiThread(() -> toCA(MyApp.Companion.instance(), "您未实名认证，请认证后参与竞价登记！"));
                        break;
                    case "SQUEEZEOUT":
                        //被挤下线
                        ThreadUtils.runOnUiThread(() -> DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录"));
                        break;
                    // Shows only a toast; it opens no dialog and needs no thread switch in this
                    // code.
                    case "UNCHECKPAYDEPOSIT":
                        //保证金审核中
                        ToastUtils.showShort("保证金审核中");
                        break;
                }
                // Reached by every non-COMM code, including unrecognized ones, which fall through
                // the switch with no UI.
                throw new IllegalStateException(results.getMsg());                    // 主动抛出异常，让onError去处理
            }
        }
    }

    /**
     * Builds the dialog on whichever activity is on top when it runs, so it must be called on the
     * main thread. The button starts GuideIdentifiActivity from the then-top activity, with
     * whereCome set to unverified; the passed context only builds the Intent.
     */
    public void toCA(Context context, String msg) {
        AlertDialog dialog = new AlertDialog.Builder(ActivityUtils.getTopActivity(), R.style.DialogTheme).setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("前往认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent it = new Intent(context, GuideIdentifiActivity.class);
                        it.putExtra("whereCome", "unverified");
                        ActivityUtils.getTopActivity().startActivity(it);
                    }
                }).setNegativeButton("取消", null).create();
        dialog.show();
    }
}
