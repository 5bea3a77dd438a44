// Stand-in for the cn.ieclipse.pay Alipay wrapper's PayResult: outcome of an Alipay payment.
package cn.ieclipse.pay.alipay;

public class PayResult {
    private final String memo;

    PayResult(String memo) { this.memo = memo; }

    /** Human-readable explanation of the outcome. */
    public String getMemo() { return memo; }
}
