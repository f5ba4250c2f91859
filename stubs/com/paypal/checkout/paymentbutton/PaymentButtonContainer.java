// Stand-in for PayPal checkout's PaymentButtonContainer: the PayPal button an app sets up with its order creator and
// its approval callback. A tap asks the app for the order and opens the checkout sheet showing what it charges. No
// PayPal account can sign in here, so the buyer can only close the sheet: the order is never approved, onApprove is
// never called and nothing is captured.
package com.paypal.checkout.paymentbutton;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.order.Order;

public class PaymentButtonContainer extends FrameLayout {
    private CreateOrder createOrder;
    private OnApprove onApprove;

    public PaymentButtonContainer(Context context) {
        this(context, null);
    }

    public PaymentButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button button = new Button(context);
        button.setText("Pay with PayPal");
        button.setOnClickListener(view -> startCheckout());
        addView(button);
    }

    public void setup(CreateOrder createOrder, OnApprove onApprove) {
        this.createOrder = createOrder;
        this.onApprove = onApprove;
    }

    private void startCheckout() {
        if (createOrder != null) {
            createOrder.create(new CreateOrderActions(this::showCheckout));
        }
    }

    /** The checkout sheet: the order's purchase units; closing it is the only way out. */
    private void showCheckout(Order order) {
        Dialog sheet = new Dialog(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView summary = new TextView(getContext());
        summary.setText("PayPal checkout: " + order.getPurchaseUnits());
        content.addView(summary);
        TextView status = new TextView(getContext());
        status.setText("No PayPal account can sign in: the order can't be approved.");
        content.addView(status);
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(view -> sheet.dismiss());
        content.addView(close);
        sheet.setContentView(content);
        sheet.show();
    }
}
