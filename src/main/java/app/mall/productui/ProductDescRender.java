/*
 * Immutable value pairing a product description's HTML text with its image URL list, with equality
 * and hashing based on both fields.
 */
package app.mall.productui;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDescRender {
   public final String textHtml;
   public final List imageUrls;

   public ProductDescRender(String textHtml, List imageUrls) {
      // A null textHtml throws at construction; imageUrls is stored without a check.
      Intrinsics.checkNotNullParameter(textHtml, "textHtml");
      this.textHtml = textHtml;
      this.imageUrls = imageUrls;
   }

   @Override
   public String toString() {
      return "ProductDescRender(textHtml=" + this.textHtml + ", imageUrls=" + this.imageUrls + ')';
   }

   @Override
   public int hashCode() {
      // Combines the two field hashes with multiplier 31, e.g. text hash 2 and list hash 5 give
      // 2*31+5 = 67, matching equals, which compares the same fields.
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
         if (!Intrinsics.areEqual(this.textHtml, render.textHtml)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.imageUrls, render.imageUrls);
         }
      }
   }
}
