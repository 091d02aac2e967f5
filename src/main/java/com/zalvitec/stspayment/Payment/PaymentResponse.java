/*
 * A payment response is an ApproveResponse; it adds nothing.
 */
package com.zalvitec.stspayment.Payment;

import com.zalvitec.stspayment.Approve.ApproveResponse;

public class PaymentResponse extends ApproveResponse {
}
