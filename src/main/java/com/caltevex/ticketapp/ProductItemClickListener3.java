package com.caltevex.ticketapp;

import com.caltevex.ticketapp.adapter.AddressAdapter;
import com.caltevex.ticketapp.model.CircularProduct2;

class ProductItemClickListener3 implements AddressAdapter.OnAddressClickListener {
    final ProductActivityFormer former;

    ProductItemClickListener3(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void onAddressClick(int position) {
        former.citysScrollView.setScrollToPosition(position);
        // position must be a valid index into cityList. cityPicked is set before loadProductData;
        // the buy buttons are not touched here.
        CircularProduct2 circularProduct = former.cityList.get(position);
        if (circularProduct != null) {
            former.cityPicked = true;
            former.productId = circularProduct.getProductId();
            former.loadProductData();
        }
    }
}
