/*
 * A payment request is an ApproveRequest; it adds no members.
 */
package com.zalvitec.stspayment.Payment;

import com.zalvitec.stspayment.Approve.ApproveRequest;

public class PaymentRequest extends ApproveRequest {
}
