/*
 * Gets a paid result through success and a failed one through defeat.
 */
package com.mellerel.common.listen;

public interface PayListen {
    void success(String data);

    void defeat(String data);
}
