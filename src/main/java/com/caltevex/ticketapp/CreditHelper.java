/*
 * Holds a reference to its credit activity and has no behavior of its own.
 */
package com.caltevex.ticketapp;

class CreditHelper
    {
        final CreditActivity activity;
        
        CreditHelper(CreditActivity activity){
        	this.activity = activity;
        }
    }
