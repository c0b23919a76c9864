/*
 * Callback that receives a single yes-or-no confirmation flag from its caller.
 */
package com.brareto.education.Interface;

public interface PhotoListener {

    void confirm(boolean confirm);
}
