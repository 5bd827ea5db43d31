/* Stand-in for the outside common library's spin control: a JSpinner over a double number model. */
package com.tf.common.control;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** A spinner of double values (default 1.0 in 0..100, step 1). */
@SuppressWarnings("serial")
public class TFSpinControl extends JSpinner {

    public TFSpinControl() {
        super(new SpinnerNumberModel(Double.valueOf(1.0), Double.valueOf(0.0),
                Double.valueOf(100.0), Double.valueOf(1.0)));
    }

    private SpinnerNumberModel numberModel() {
        return (SpinnerNumberModel) getModel();
    }

    public void setMinimumValue(double min) {
        numberModel().setMinimum(Double.valueOf(min));
    }

    public void setMaximumValue(double max) {
        numberModel().setMaximum(Double.valueOf(max));
    }

    public void setIncrement(double step) {
        numberModel().setStepSize(Double.valueOf(step));
    }

    public void setCurrentValue(double value) {
        setValue(Double.valueOf(value));
    }

    public double getCurrentValue() {
        return ((Number) getValue()).doubleValue();
    }
}
