// Stand-in for the pay library (io.github.mayubao.pay_library, Alipay and WeChat Pay): the switch
// that decides the stand-in's answer.
package io.github.mayubao.pay_library;

/**
 * Every payment sent through the stand-in ends unpaid, unless a test has called setPaid(true).
 * Nothing in the app sets it.
 */
public class PayStandIn {

    private static boolean paid;

    public static void setPaid(boolean paid) {
        PayStandIn.paid = paid;
    }

    public static boolean isPaid() {
        return paid;
    }
}
