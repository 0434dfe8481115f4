/*
 * Serializable class with no fields or methods of its own.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class SubjectEvent implements Serializable {


}
