/*
 * An empty serializable class with no fields or methods.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ShadeMessage implements Serializable {


}
