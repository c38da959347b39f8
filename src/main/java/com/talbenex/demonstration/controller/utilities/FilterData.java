/*
 * Filters a product or category list by a case-insensitive substring match on the title, with flag
 * choosing the lists and the ArrayAdapter to use. setProducts or setCategories stores the given
 * list as both the current list and the original. performFiltering always matches against the
 * originals and returns copies of the matching items. publishResults then swaps in the result as
 * the current list and tells the matching adapter to refresh. That adapter must be set before any
 * filtering, because publishResults calls notifyDataSetChanged on it.
 */
package com.talbenex.demonstration.controller.utilities;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.talbenex.demonstration.model.dataObject.Category;
import com.talbenex.demonstration.model.dataObject.Products;
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

public class FilterData extends Filter {
	
	ArrayAdapter<Products> proAdapter;
	ArrayAdapter<Category> catAdapter;
	/**
	 * Current product list; each filter result replaces it, and getProducts returns whatever
	 * publishResults last stored.
	 */
	ArrayList<Products> products;
	/**
	 * Full list from setProducts; filtering never reassigns it, so clearing the search brings
	 * every product back.
	 */
	ArrayList<Products> allProducts;
	ArrayList<Products> filterProducts;
	ArrayList<Category> categories;
	ArrayList<Category> allCategories;
	ArrayList<Category> filterCategories;
	int flag;
	
	public FilterData (int flag){
		this.flag = flag;
	}
	

	public ArrayList<Products> getProducts() {
		return products;
	}

	/**
	 * Both fields refer to the same list object until the first filter result replaces products.
	 */
	public void setProducts(ArrayList<Products> products) {
		this.products = products;
		this.allProducts = products;
	}

	public ArrayList<Category> getCategories() {
		return categories;
	}

	public void setCategories(List<Category> categories) {
		// The casts need an ArrayList; passing any other List type throws ClassCastException.
		this.categories = (ArrayList<Category>) categories;
		this.allCategories = (ArrayList<Category>) categories;
	}

	public ArrayAdapter<Products> getProAdapter() {
		return proAdapter;
	}

	public void setProAdapter(ArrayAdapter<Products> proAdapter) {
		this.proAdapter = proAdapter;
	}



	public ArrayAdapter<Category> getCatAdapter() {
		return catAdapter;
	}



	public void setCatAdapter(ArrayAdapter<Category> catAdapter) {
		this.catAdapter = catAdapter;
	}



     @SuppressLint("DefaultLocale")
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
        
        FilterResults filterResults = new FilterResults();
        // Matching starts from the full lists that the setters gave, not from the ones that
        // publishResults replaces.
        ArrayList<Products> products = allProducts;
        ArrayList<Category> categories = allCategories;
        // A null or empty constraint skips matching and returns the full list object itself rather
        // than a copy.
        if (constraint != null && !constraint.toString().equals("")) {
        	
           if (  flag ==StaticData.PRODUCTS_FLAG) {                      
        	    filterProducts= new ArrayList<>();
               Log.v("----------------->>>>", "products size :>>>>>> "+products.size());                
               for (int i = 0; i < products.size(); i++) {                                      
                   // Lowercases both sides with the default locale, which is the lint warning the
                   // SuppressLint above silences; typing "pHo" matches a title "Phone case".
                   if (products.get(i).getTitle().toLowerCase().contains(constraint.toString().toLowerCase())) {                  
                	   
                	   // Each match is copied into a new Products carrying id, title, description,
                	   // image, price and old price, so the filtered list holds objects separate
                	   // from the full list.
                	   Products product = new Products();
                	   product.setPorId(products.get(i).getPorId());
                	   product.setTitle(products.get(i).getTitle());
                	   product.setDesc(products.get(i).getDesc());
                	   product.setImage(products.get(i).getImage());
                	   product.setPrice(products.get(i).getPrice());
                	   product.setOldPrice(products.get(i).getOldPrice());
                	   
                	   filterProducts.add(product);                     
                   } 
               }                                                                 
               filterResults.count = filterProducts.size();
               filterResults.values = filterProducts;     
           }else if (  flag ==StaticData.CATEGORIES_FLAG){
        	   filterCategories= new ArrayList<>();
               Log.v("----------------->>>>", "categories size :>>>>>> "+categories.size());                
               for (int i = 0; i < categories.size(); i++) {                                      
                   if (categories.get(i).getTitle().toLowerCase().contains(constraint.toString().toLowerCase())) {                  
                	   
                	   // Category matches are copied the same way, carrying id, title, description
                	   // and image.
                	   Category category = new Category();
                	   category.setId(categories.get(i).getId());
                	   category.setTitle(categories.get(i).getTitle());
                	   category.setDesc(categories.get(i).getDesc());
                	   category.setImage(categories.get(i).getImage());
                	   
                	   filterCategories.add(category);                     
                   } 
               }                                                                 
               filterResults.count = filterCategories.size();
               filterResults.values = filterCategories;     
           }
        }else {   
        	// For a flag that is neither products nor categories, the results keep their default
        	// empty values and publishResults ignores them.
        	if(flag==StaticData.PRODUCTS_FLAG){
            filterResults.count = products.size();
            filterResults.values = products;        	
        }else if (flag==StaticData.CATEGORIES_FLAG){
        	filterResults.count = categories.size();
            filterResults.values = categories;  
        }
        }        
        return filterResults;
    }

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// Runs on the UI thread: it replaces the current list first, then asks the adapter to
		// redraw.
		if (flag == StaticData.PRODUCTS_FLAG) {
			products = (ArrayList<Products>) results.values;
			proAdapter.notifyDataSetChanged();
		} else if (flag == StaticData.CATEGORIES_FLAG) {
			categories = (ArrayList<Category>) results.values;
			catAdapter.notifyDataSetChanged();
		}
	}
    
}
