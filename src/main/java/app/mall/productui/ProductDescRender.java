package app.mall.productui;

import java.util.List;

/**
 * Equality and hash use exactly textHtml and imageUrls. A new field must be added to toString,
 * equals and hashCode together.
 */
public final class ProductDescRender {
   public final String textHtml;
   public final List imageUrls;

   public ProductDescRender(String textHtml, List imageUrls) {
      W4.e_2.k(textHtml, "textHtml");
      this.textHtml = textHtml;
      this.imageUrls = imageUrls;
   }

   @Override
   public String toString() {
      return "ProductDescRender(textHtml=" + this.textHtml + ", imageUrls=" + this.imageUrls + ')';
   }

   @Override
   public int hashCode() {
      return this.textHtml.hashCode() * 31 + this.imageUrls.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ProductDescRender)) {
         return false;
      } else {
         ProductDescRender render = (ProductDescRender) other;
         if (!W4.e_2.c(this.textHtml, render.textHtml)) {
            return false;
         } else {
            return W4.e_2.c(this.imageUrls, render.imageUrls);
         }
      }
   }
}
