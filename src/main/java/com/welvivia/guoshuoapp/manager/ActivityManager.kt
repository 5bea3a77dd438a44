/*
 * Keeps a stack of AppCompatActivity instances that callers push with addActivity, so the newest
 * added screen is always the last entry. removeActivity only drops an entry, while the
 * finishActivity overloads drop entries and also call finish() on them. finishAllActivity first
 * cancels all OkGo requests and then finishes every stacked activity. appExit builds on it to end
 * the whole process. One shared instance comes from getInstance.
 */
package com.welvivia.guoshuoapp.manager

import android.app.Activity
import android.content.Context
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import com.welvivia.guoshuoapp.http.OkGoUtils
import java.util.Collections
import java.util.Stack

class ActivityManager {
    /**
     * Holds strong references, so each added activity stays reachable until it is removed.
     */
    private val mStack = Stack<AppCompatActivity>()

    /**
     * 添加到堆栈
     */
    fun addActivity(activity: AppCompatActivity) {
        mStack.add(activity)
    }

    /**
     * 获得当前的Activity
     */
    fun currentActivity(): Activity? {
        // last() is the top of the Stack, which is the most recently added activity.
        return if (mStack.size > 0) mStack.last() else null
    }

    /**
     * 结束当前的Activity
     */
    fun finishActivity() {
        if (mStack.size > 0) {
            val activity = mStack.last()
            finishActivity(activity)
        }
    }

    /**
     * 结束Activity
     */
    fun finishActivity(activity: Activity?) {
        // finish() is skipped when the stack is empty, even if a non-null activity was passed.
        if (activity != null) {
            if (mStack.size > 0) {
                mStack.remove(activity)
                activity.finish()
            }
        }
    }

    /**
     * 移除Activity
     */
    fun removeActivity(activity: Activity?) {
        if (activity != null) {
            if (mStack.size > 0) {
                mStack.remove(activity)
            }
        }
    }

    /**
     * 结束指定的类的Activity
     */
    fun finishActivity(cls: Class<*>) {
        var tempActivity: Activity? = null
        if (mStack.size > 0) {
            // The loop does not break, so with several instances of cls the last-added one wins
            // and only that one is finished.
            for (activity in mStack) {
                if (activity.javaClass == cls) {
                    tempActivity = activity
                }
            }
            finishActivity(tempActivity)
        }
    }

    /**
     * 结束列表中指定的activity
     */
    fun finishActivity(activities: ArrayList<Class<*>?>) {
        val mActivities = ArrayList<Activity>()
        // A null entry throws NullPointerException at !!. isHere returns the earliest-added match,
        // so at most one instance per class is finished.
        for (cls in activities) {
            val activity = isHere(cls!!)
            if (activity != null) {
                mActivities.add(activity)
            }
        }
        for (activity in mActivities) {
            activity.finish()
        }
        if (mStack.size > 0) {
            mStack.removeAll(mActivities)
            mActivities.clear()
        }
    }

    /**
     * 关闭所有的Activity
     */
    fun finishAllActivity() {
        //取消请求
        OkGoUtils.cancelAll()
        if (mStack.size > 0) {
            //反转一下位置
            Collections.reverse(mStack)
            for (activity in mStack) {
                activity.finish()
            }
            mStack.clear()
        }
    }

    /**
     * 判断是否存在指定的类
     */
    fun isHere(cls: Class<*>): Activity? {
        if (mStack.size > 0) {
            // Returns the first match from the bottom, which is the earliest added instance,
            // unlike finishActivity(cls), which takes the last.
            for (activity in mStack) {
                if (activity.javaClass == cls) {
                    return activity
                }
            }
        }
        return null
    }

    /**
     * app 退出
     */
    fun appExit(context: Context) {
        // System.exit(0) ends the process, so killProcess normally never runs, and any exception
        // thrown by these steps is swallowed.
        try {
            finishAllActivity()
            val activityMgr = context
                .getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            activityMgr.killBackgroundProcesses(context.packageName)
            System.exit(0)
            Process.killProcess(Process.myPid())
        } catch (e: Exception) {
        }
    }

    //----------------------------------单例模式------------------------------------------------------//
    companion object {
       @Volatile private  var instance:ActivityManager? = null
        fun getInstance(): ActivityManager {
                  return instance?: synchronized(this){
                   instance?: ActivityManager().also { instance = it }
               }
            }
    }
}
