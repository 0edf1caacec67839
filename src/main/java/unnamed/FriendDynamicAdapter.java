/*
 * Turns a list of FriendDynamicItem entries into feed rows for an Android list view. getView reads
 * each item's type and, for types 1 to 5, inflates the matching layout, stores its views in a
 * holder tagged on the row, and binds the avatar, nickname and subtitle, a label and a count or
 * info line, images through ApiClient.buildImageUrl and activity.imageLoader, and click listeners
 * that each receive this adapter and the item. Every type shares one rule through
 * lastAnimatedPosition: a row's container slides in only when its position is beyond every
 * position animated before. A null item returns null, and any other type returns the passed-in
 * view untouched.
 */
package unnamed;

import cn.zhui.client3769971.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.component.LayoutImageView;
import cn.zhui.client3769971.component.RoundImageView;
import cn.zhui.client3769971.view.WeShopFriendDynamicView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are read straight from the list given to the constructor, so the adapter sees whatever the
 * caller later adds to or removes from that same list object.
 */
public final class FriendDynamicAdapter extends BaseAdapter{
	
	
	/**
	 * Highest position whose row has started the slide-in; starting at -1 lets position 0 pass the
	 * i > lastAnimatedPosition test. It is only ever raised, so after rows 0 to 7 have been shown,
	 * scrolling back to row 3 gives 3 > 7, which is false, and no animation.
	 */
	private int lastAnimatedPosition = -1;
	/**
	 * Supplies resources, the shared imageLoader and the Context for inflation and dp conversion;
	 * it is package-private, so other classes in the package can read it.
	 */
	BaseActivity activity;
	/**
	 * Passed to every holder constructor and to WeShopFriendDynamicView.getImageSize, which gives
	 * the edge length of the square photo tiles in types 1 and 2.
	 */
	private WeShopFriendDynamicView dynamicView;
	/**
	 * Created once in the constructor from the activity and reused for every row inflation.
	 */
	private LayoutInflater inflater;
    /**
     * Raw list: getView casts every element to FriendDynamicItem, so any other element type fails
     * with ClassCastException, while null elements are allowed and yield a null row.
     */
    ArrayList items = new ArrayList();

	/**
	 * The items reference replaces the empty default list as given, and the inflater is taken from
	 * activity here, so the context used for inflation is fixed for the adapter's life.
	 */
	public FriendDynamicAdapter(WeShopFriendDynamicView dynamicView, BaseActivity activity, ArrayList items)
    {
        this.dynamicView = dynamicView;
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount()
    {
        // The row count equals the list size, including null entries, for which getView returns
        // null.
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        // Returns the raw element, which may be null or any object the caller put in the list.
        return items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The position doubles as the ID, so an item's ID changes when entries before it are
        // inserted or removed.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view1, ViewGroup viewgroup)
    {
        // The cast runs before the null check; a null element casts without error and is caught
        // just below, returning no row at all.
        FriendDynamicItem friendDynamicItem = (FriendDynamicItem)items.get(i);
        if(friendDynamicItem == null)
            return null;
        
            // slides the item in from the right
            Animation localAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            // X moves from one full width of the view itself (1.0, RELATIVE_TO_SELF) to its own
            // place (0.0), while Y stays at 0, over 500 ms. The animation is built on every call
            // but started only when the position passes lastAnimatedPosition.
            localAnimation.setDuration(500L);
            
        	// The row layout follows item.type: 1 photo grid, 2 captioned photos, 3 one shared
        	// image, 4 post with pictures, 5 album. With no default branch, any other type skips
        	// all binding and the method returns the incoming view as it was.
        	switch(friendDynamicItem.type)
        	{
            case 1: 
            	// Each case declares its own holder class, fills it from the freshly inflated row
            	// by view id, and afterwards reads only this local variable, never the row's tag.
            	DynamicImageGridHolder dynamicImageGridHolder = null;
        		if( view1 == null ) {
        			dynamicImageGridHolder = new DynamicImageGridHolder(dynamicView);
        			// Inflating with a null parent returns the layout's root view unattached,
        			// leaving the caller of getView to place it.
        			view1 = inflater.inflate(R.layout.friend_dynamic_item_image_grid, null);
        			dynamicImageGridHolder.avatar = (RoundImageView) view1.findViewById(R.id.item_avatar);
        			dynamicImageGridHolder.label = (TextView) view1.findViewById(R.id.item_label);
        			dynamicImageGridHolder.nameText = (TextView) view1.findViewById(R.id.item_name);
        			dynamicImageGridHolder.contentText = (TextView) view1.findViewById(R.id.item_title);
        			dynamicImageGridHolder.timeText = (TextView) view1.findViewById(R.id.item_time);
        			dynamicImageGridHolder.imageContainer = (LinearLayout) view1.findViewById(R.id.simple_image_container);
        			dynamicImageGridHolder.image1 = (ImageView) view1.findViewById(R.id.item_image1);
        			dynamicImageGridHolder.image2 = (ImageView) view1.findViewById(R.id.item_image2);
        			dynamicImageGridHolder.image3 = (ImageView) view1.findViewById(R.id.item_image3);
        			dynamicImageGridHolder.imageRow = (LinearLayout) view1
        					.findViewById(R.id.multiple_image_row);
                    // setTag stores the holder on the row view, linking the row to the views
                    // already looked up in it.
                    view1.setTag(dynamicImageGridHolder);
                } else {
                	dynamicImageGridHolder = new DynamicImageGridHolder(
                			dynamicView);
        			view1 = inflater.inflate(R.layout.friend_dynamic_item_image_grid, null);
        			dynamicImageGridHolder.avatar = (RoundImageView) view1.findViewById(R.id.item_avatar);
        			dynamicImageGridHolder.label = (TextView) view1.findViewById(R.id.item_label);
        			dynamicImageGridHolder.nameText = (TextView) view1.findViewById(R.id.item_name);
        			dynamicImageGridHolder.contentText = (TextView) view1.findViewById(R.id.item_title);
        			dynamicImageGridHolder.timeText = (TextView) view1.findViewById(R.id.item_time);
        			dynamicImageGridHolder.imageContainer = (LinearLayout) view1.findViewById(R.id.simple_image_container);
        			dynamicImageGridHolder.image1 = (ImageView) view1.findViewById(R.id.item_image1);
        			dynamicImageGridHolder.image2 = (ImageView) view1.findViewById(R.id.item_image2);
        			dynamicImageGridHolder.image3 = (ImageView) view1.findViewById(R.id.item_image3);
        			dynamicImageGridHolder.imageRow = (LinearLayout) view1
        					.findViewById(R.id.multiple_image_row);
                	view1.setTag(dynamicImageGridHolder);
                }
        	        	
        	// The avatar loads only when the URL is non-null and non-empty; otherwise the view
        	// keeps the layout's own drawable. The same 50 dp figure, converted by
        	// DeviceUtil.dipToPx, is the size given to buildImageUrl and the width and height
        	// given to the loader.
        	if (friendDynamicItem.user.avatarUrl != null && !friendDynamicItem.user.avatarUrl.equals("")) {
				String avatarUrl = ApiClient.buildImageUrl(activity,
						friendDynamicItem.user.avatarUrl,
						DeviceUtil.dipToPx(activity, 50.0F));
				
				activity.imageLoader.loadImage(activity, avatarUrl,
						dynamicImageGridHolder.avatar, DeviceUtil.dipToPx(activity, 50.0F),
						DeviceUtil.dipToPx(activity, 50.0F), null, 0);
			}
        	
        	// A new listener object is made for each binding, holding this adapter and the current
        	// item.
        	dynamicImageGridHolder.avatar.setOnClickListener(new FriendAvatarClickListener(this, friendDynamicItem));
        	
        	// An empty nickname leaves nameText at the layout's text rather than clearing it; the
        	// subtitle below follows the same rule.
        	if(friendDynamicItem.user.nickname != null && !friendDynamicItem.user.nickname.equals("")) {
        		dynamicImageGridHolder.nameText.setText(friendDynamicItem.user.nickname);
        	}
        
        	
        	if(friendDynamicItem.subtitle != null && !friendDynamicItem.subtitle.equals("")) {
        		dynamicImageGridHolder.contentText.setText(friendDynamicItem.subtitle);
        	}
        	
        	// The label and the count line both come from string resources, so their wording
        	// follows the device locale.
        	dynamicImageGridHolder.label.setText(activity.getResources().getString( 
                    R.string.feed_label_grid));
        	
        	// "n" in the resource string stands for the count
        	String time = activity.getResources().getString(
	                R.string.feed_count_grid);
	        // String.replace swaps every occurrence of the letter n for the decimal count, so with
	        // count 12 each n becomes 12; the + "" turns the int into its text.
	        time = time.replace("n", friendDynamicItem.gridPhotos.count + "");
        	
        	dynamicImageGridHolder.timeText.setText(time);
        	
        	// Photo binding needs a non-null, non-empty list; when the list is empty, the three
        	// image views keep their inflated state and get no photo listeners, though the row
        	// listener below is still set.
        	if(friendDynamicItem.gridPhotos.images != null && friendDynamicItem.gridPhotos.images.size() > 0)
        	{
        		// For each slot, only the first URL of that image's url list is used. Slot 1 has
        		// no else branch, so an entry without URLs leaves image1 in its inflated state
        		// with no listener.
        		if(friendDynamicItem.gridPhotos.images.size() > 0 && friendDynamicItem.gridPhotos.images.get(0).urls != null && !friendDynamicItem.gridPhotos.images.get(0).urls.isEmpty()) {
        			
        			// The cast holds only while image1 sits in a LinearLayout; any other params
        			// type throws ClassCastException. Width and height both take getImageSize,
        			// making the tile square.
        			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dynamicImageGridHolder.image1.getLayoutParams();
        			layoutParams.height = WeShopFriendDynamicView.getImageSize(dynamicView);
        			layoutParams.width = WeShopFriendDynamicView.getImageSize(dynamicView);
        			
        			// setLayoutParams is called after editing the params so the view requests a
        			// new layout at the new size.
        			dynamicImageGridHolder.image1.setLayoutParams(layoutParams);
    				// The tile size goes both into the URL through buildImageUrl and into the
    				// loader as width and height, the same pattern used for the avatar.
    				String imageUrl = ApiClient.buildImageUrl(activity,
    						friendDynamicItem.gridPhotos.images.get(0).urls.get(0),
    						WeShopFriendDynamicView.getImageSize(dynamicView));
					
    				activity.imageLoader.loadImage(activity, imageUrl,
    						dynamicImageGridHolder.image1, WeShopFriendDynamicView.getImageSize(dynamicView),
    						WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
    				
    				// The listener receives the whole item, not a slot index; the slot is fixed by
    				// which listener class is chosen.
    				dynamicImageGridHolder.image1.setOnClickListener(new GridFirstPhotoClickListener(this, friendDynamicItem));
    			}
        		
        		// Each check short-circuits, so get(1) runs only when the list has at least two
        		// entries. With three entries whose url lists are all filled, every slot shows;
        		// with two, slot 3 turns INVISIBLE.
        		if(friendDynamicItem.gridPhotos.images.size() >= 2 && friendDynamicItem.gridPhotos.images.get(1).urls != null && !friendDynamicItem.gridPhotos.images.get(1).urls.isEmpty()) {
        			
        			dynamicImageGridHolder.image2.setVisibility(ImageView.VISIBLE);
        			
        			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dynamicImageGridHolder.image2.getLayoutParams();
        			layoutParams.height = WeShopFriendDynamicView.getImageSize(dynamicView);
        			layoutParams.width = WeShopFriendDynamicView.getImageSize(dynamicView);
        			
        			dynamicImageGridHolder.image2.setLayoutParams(layoutParams);
    				String imageUrl = ApiClient.buildImageUrl(activity,
    						friendDynamicItem.gridPhotos.images.get(1).urls.get(0),
    						WeShopFriendDynamicView.getImageSize(dynamicView));
					
    				activity.imageLoader.loadImage(activity, imageUrl,
    						dynamicImageGridHolder.image2, WeShopFriendDynamicView.getImageSize(dynamicView),
    						WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
    				
    				dynamicImageGridHolder.image2.setOnClickListener(new GridSecondPhotoClickListener(this, friendDynamicItem));
    			} else {
    				// INVISIBLE hides the image but keeps its space, so the three tiles keep their
    				// positions in the row; type 2 uses GONE instead, which collapses the slot.
    				dynamicImageGridHolder.image2.setVisibility(ImageView.INVISIBLE);
    			}
        		
        		if(friendDynamicItem.gridPhotos.images.size() >= 3 && friendDynamicItem.gridPhotos.images.get(2).urls != null && !friendDynamicItem.gridPhotos.images.get(2).urls.isEmpty()) {
        			
        			dynamicImageGridHolder.image3.setVisibility(ImageView.VISIBLE);
        			
        			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dynamicImageGridHolder.image3.getLayoutParams();
        			layoutParams.height = WeShopFriendDynamicView.getImageSize(dynamicView);
        			layoutParams.width = WeShopFriendDynamicView.getImageSize(dynamicView);
        			
        			dynamicImageGridHolder.image3.setLayoutParams(layoutParams);
    				String imageUrl = ApiClient.buildImageUrl(activity,
    						friendDynamicItem.gridPhotos.images.get(2).urls.get(0),
    						WeShopFriendDynamicView.getImageSize(dynamicView));
					
    				activity.imageLoader.loadImage(activity, imageUrl,
    						dynamicImageGridHolder.image3, WeShopFriendDynamicView.getImageSize(dynamicView),
    						WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
    				
    				dynamicImageGridHolder.image3.setOnClickListener(new GridThirdPhotoClickListener(this, friendDynamicItem));
    			} else {
    				// As with slot 2, a missing third photo leaves an empty gap of that slot's
    				// layout size.
    				dynamicImageGridHolder.image3.setVisibility(ImageView.INVISIBLE);
    			}

        	}
        	
        	// This listener is set for every type 1 row, even when no photo was bound, and covers
        	// the whole image row view rather than one photo.
        	dynamicImageGridHolder.imageRow.setOnClickListener(new FeedEntryClickListener(this, friendDynamicItem));
        	
        	// findViewById returns null when a layout lacks the id, hence the check. For example,
        	// on first display of rows 0, 1 and 2 each container slides in and
        	// lastAnimatedPosition ends at 2; building row 1 again skips the animation.
        	if (dynamicImageGridHolder.imageContainer != null) {
				if (i > lastAnimatedPosition) {
					lastAnimatedPosition = i;
					dynamicImageGridHolder.imageContainer.startAnimation(localAnimation);
				}
        	}
        	
            	break;
            
            case 2: 
            	// Type 2 uses its own layout with the same ids as type 1 for the avatar, texts and
            	// container, plus two overlays and three captions.
            	DynamicLabeledImagesHolder dynamicLabeledImagesHolder = null;
        		if( view1 == null ) {
        			dynamicLabeledImagesHolder = new DynamicLabeledImagesHolder(dynamicView);
        			view1 = inflater.inflate(R.layout.friend_dynamic_item_labeled_images, null);
        			dynamicLabeledImagesHolder.avatar = (RoundImageView) view1.findViewById(R.id.item_avatar);
        			dynamicLabeledImagesHolder.label = (TextView) view1.findViewById(R.id.item_label);
        			dynamicLabeledImagesHolder.nameText = (TextView) view1.findViewById(R.id.item_name);
        			dynamicLabeledImagesHolder.contentText = (TextView) view1.findViewById(R.id.item_title);
        			dynamicLabeledImagesHolder.timeText = (TextView) view1.findViewById(R.id.item_time);
        			// Each overlay is shown or hidden
        			// together with its photo and caption.
        			dynamicLabeledImagesHolder.overlay2 = view1.findViewById(R.id.feed_overlay2);
        			dynamicLabeledImagesHolder.overlay3 = view1.findViewById(R.id.feed_overlay3);
        			
        			dynamicLabeledImagesHolder.imageContainer = (LinearLayout) view1.findViewById(R.id.simple_image_container);
        			
        			dynamicLabeledImagesHolder.image1 = (ImageView) view1.findViewById(R.id.item_image1);
        			dynamicLabeledImagesHolder.image2 = (ImageView) view1.findViewById(R.id.item_image2);
        			dynamicLabeledImagesHolder.image3 = (ImageView) view1.findViewById(R.id.item_image3);
        			
        			// Captions are looked up by item_image_text1 to 3 and filled next to their
        			// photos in the slot checks below.
        			dynamicLabeledImagesHolder.caption1 = (TextView) view1
        					.findViewById(R.id.item_image_text1);
        			dynamicLabeledImagesHolder.caption2 = (TextView) view1
        					.findViewById(R.id.item_image_text2);
        			dynamicLabeledImagesHolder.caption3 = (TextView) view1
        					.findViewById(R.id.item_image_text3);
        			
                    view1.setTag(dynamicLabeledImagesHolder);
                } else {
                	dynamicLabeledImagesHolder = new DynamicLabeledImagesHolder(
                			dynamicView);
        			view1 = inflater.inflate(R.layout.friend_dynamic_item_labeled_images, null);
        			dynamicLabeledImagesHolder.avatar = (RoundImageView) view1.findViewById(R.id.item_avatar);
        			dynamicLabeledImagesHolder.label = (TextView) view1.findViewById(R.id.item_label);
        			dynamicLabeledImagesHolder.nameText = (TextView) view1.findViewById(R.id.item_name);
        			dynamicLabeledImagesHolder.contentText = (TextView) view1.findViewById(R.id.item_title);
        			dynamicLabeledImagesHolder.timeText = (TextView) view1.findViewById(R.id.item_time);
        			
        			dynamicLabeledImagesHolder.overlay2 = view1.findViewById(R.id.feed_overlay2);
        			dynamicLabeledImagesHolder.overlay3 = view1.findViewById(R.id.feed_overlay3);
        			
        			dynamicLabeledImagesHolder.imageContainer = (LinearLayout) view1.findViewById(R.id.simple_image_container);
        			
        			dynamicLabeledImagesHolder.image1 = (ImageView) view1.findViewById(R.id.item_image1);
        			dynamicLabeledImagesHolder.image2 = (ImageView) view1.findViewById(R.id.item_image2);
        			dynamicLabeledImagesHolder.image3 = (ImageView) view1.findViewById(R.id.item_image3);
        			
        			dynamicLabeledImagesHolder.caption1 = (TextView) view1
        					.findViewById(R.id.item_image_text1);
        			dynamicLabeledImagesHolder.caption2 = (TextView) view1
        					.findViewById(R.id.item_image_text2);
        			dynamicLabeledImagesHolder.caption3 = (TextView) view1
        					.findViewById(R.id.item_image_text3);
        			
                	view1.setTag(dynamicLabeledImagesHolder);
                }
        	        	
        	// The avatar, its listener, the nickname and the subtitle follow the same rules as in
        	// type 1: an empty URL or text leaves the layout's content.
        	if (friendDynamicItem.user.avatarUrl != null && !friendDynamicItem.user.avatarUrl.equals("")) {
				String avatarUrl = ApiClient.buildImageUrl(activity,
						friendDynamicItem.user.avatarUrl,
						DeviceUtil.dipToPx(activity, 50.0F));
				
				activity.imageLoader.loadImage(activity, avatarUrl,
						dynamicLabeledImagesHolder.avatar, DeviceUtil.dipToPx(activity, 50.0F),
						DeviceUtil.dipToPx(activity, 50.0F), null, 0);
			}
        	
        	dynamicLabeledImagesHolder.avatar.setOnClickListener(new FriendAvatarClickListener(this, friendDynamicItem));
        	
        	if(friendDynamicItem.user.nickname != null && !friendDynamicItem.user.nickname.equals("")) {
        		dynamicLabeledImagesHolder.nameText.setText(friendDynamicItem.user.nickname);
        	}
        
        	
        	if(friendDynamicItem.subtitle != null && !friendDynamicItem.subtitle.equals("")) {
        		dynamicLabeledImagesHolder.contentText.setText(friendDynamicItem.subtitle);
        	}
        	
        	// The label and count resources differ from type 1, but the count line is built the
        	// same way.
        	dynamicLabeledImagesHolder.label.setText(activity.getResources().getString( 
                    R.string.feed_label_labeled));
        	
        	// time was declared in the type 1 case; a switch body is one scope, so the name is
        	// visible here, and this assignment gives it a value without depending on type 1
        	// having run.
        	time = activity.getResources().getString(
	                R.string.feed_count_labeled);
	        // The count comes from labeledPhotos.count, not from the number of images, so the text
	        // can differ from how many photos appear; for example, count 9 with three images still
	        // shows 9.
	        time = time.replace("n", friendDynamicItem.labeledPhotos.count + "");
        	
        	dynamicLabeledImagesHolder.timeText.setText(time);
        	
        	// As in type 1, a null or empty list skips all slot handling and leaves every photo,
        	// overlay and caption as inflated.
        	if(friendDynamicItem.labeledPhotos.images != null && friendDynamicItem.labeledPhotos.images.size() > 0)
        	{
        		if(friendDynamicItem.labeledPhotos.images.size() > 0 && friendDynamicItem.labeledPhotos.images.get(0).urls != null && !friendDynamicItem.labeledPhotos.images.get(0).urls.isEmpty()) {
        			
        			// Uses the same square sizing as type 1, again requiring a LinearLayout parent
        			// for each photo.
        			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dynamicLabeledImagesHolder.image1.getLayoutParams();
        			layoutParams.height = WeShopFriendDynamicView.getImageSize(dynamicView);
        			layoutParams.width = WeShopFriendDynamicView.getImageSize(dynamicView);
        			
        			dynamicLabeledImagesHolder.image1.setLayoutParams(layoutParams);
    				String imageUrl = ApiClient.buildImageUrl(activity,
    						friendDynamicItem.labeledPhotos.images.get(0).urls.get(0),
    						WeShopFriendDynamicView.getImageSize(dynamicView));
					
    				activity.imageLoader.loadImage(activity, imageUrl,
    						dynamicLabeledImagesHolder.image1, WeShopFriendDynamicView.getImageSize(dynamicView),
    						WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
    				
    				// The caption is joined with a resource suffix; a missing caption leaves the
    				// suffix alone.
    				dynamicLabeledImagesHolder.caption1.setText((friendDynamicItem.labeledPhotos.images.get(0).caption == null ? "" : friendDynamicItem.labeledPhotos.images.get(0).caption) + activity.getResources().getString( 
                            R.string.feed_caption_suffix));
    				
    				// Unlike type 1, type 2 attaches no listener to a whole row view; clicks come
    				// only from the avatar and each shown photo.
    				dynamicLabeledImagesHolder.image1.setOnClickListener(new LabeledFirstPhotoClickListener(this, friendDynamicItem));
    			}
        		
        		// The photo, overlay and caption of slot 2 are switched as one group, so none of
        		// them shows without the others. For example, with two usable images slot 2 shows
        		// and slot 3 goes GONE.
        		if(friendDynamicItem.labeledPhotos.images.size() >= 2 && friendDynamicItem.labeledPhotos.images.get(1).urls != null && !friendDynamicItem.labeledPhotos.images.get(1).urls.isEmpty()) {
        			
        			dynamicLabeledImagesHolder.caption2.setVisibility(ImageView.VISIBLE);
        			
        			dynamicLabeledImagesHolder.image2.setVisibility(ImageView.VISIBLE);
        			dynamicLabeledImagesHolder.overlay2.setVisibility(ImageView.VISIBLE);
        			
        			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dynamicLabeledImagesHolder.image2.getLayoutParams();
        			layoutParams.height = WeShopFriendDynamicView.getImageSize(dynamicView);
        			layoutParams.width = WeShopFriendDynamicView.getImageSize(dynamicView);
        			
        			dynamicLabeledImagesHolder.image2.setLayoutParams(layoutParams);
    				String imageUrl = ApiClient.buildImageUrl(activity,
    						friendDynamicItem.labeledPhotos.images.get(1).urls.get(0),
    						WeShopFriendDynamicView.getImageSize(dynamicView));
					
    				activity.imageLoader.loadImage(activity, imageUrl,
    						dynamicLabeledImagesHolder.image2, WeShopFriendDynamicView.getImageSize(dynamicView),
    						WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
    				
    				// The caption text sits directly before the resource suffix with nothing
    				// between them, so caption "Red" yields "Red" followed by the suffix.
    				dynamicLabeledImagesHolder.caption2.setText((friendDynamicItem.labeledPhotos.images.get(1).caption == null ? "" : friendDynamicItem.labeledPhotos.images.get(1).caption) + activity.getResources().getString( 
                            R.string.feed_caption_suffix));
    				
    				dynamicLabeledImagesHolder.image2.setOnClickListener(new LabeledSecondPhotoClickListener(this, friendDynamicItem));
    			} else {
    				// GONE removes the slot from the layout, so the remaining photos close up
    				// instead of leaving the gap seen in type 1.
    				dynamicLabeledImagesHolder.caption2.setVisibility(ImageView.GONE);
    				dynamicLabeledImagesHolder.image2.setVisibility(ImageView.GONE);
    				dynamicLabeledImagesHolder.overlay2.setVisibility(ImageView.GONE);
    			}
        		
        		// Slot 3 repeats slot 2 with index 2; the size >= 3 test guards get(2).
        		if(friendDynamicItem.labeledPhotos.images.size() >= 3 && friendDynamicItem.labeledPhotos.images.get(2).urls != null && !friendDynamicItem.labeledPhotos.images.get(2).urls.isEmpty()) {
        			
        			dynamicLabeledImagesHolder.caption3.setVisibility(ImageView.VISIBLE);
        			
        			dynamicLabeledImagesHolder.image3.setVisibility(ImageView.VISIBLE);
        			dynamicLabeledImagesHolder.overlay3.setVisibility(ImageView.VISIBLE);
        			
        			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dynamicLabeledImagesHolder.image3.getLayoutParams();
        			layoutParams.height = WeShopFriendDynamicView.getImageSize(dynamicView);
        			layoutParams.width = WeShopFriendDynamicView.getImageSize(dynamicView);
        			
        			dynamicLabeledImagesHolder.image3.setLayoutParams(layoutParams);
    				String imageUrl = ApiClient.buildImageUrl(activity,
    						friendDynamicItem.labeledPhotos.images.get(2).urls.get(0),
    						WeShopFriendDynamicView.getImageSize(dynamicView));
					
    				activity.imageLoader.loadImage(activity, imageUrl,
    						dynamicLabeledImagesHolder.image3, WeShopFriendDynamicView.getImageSize(dynamicView),
    						WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
    				
    				dynamicLabeledImagesHolder.caption3.setText((friendDynamicItem.labeledPhotos.images.get(2).caption == null ? "" : friendDynamicItem.labeledPhotos.images.get(2).caption) + activity.getResources().getString( 
                            R.string.feed_caption_suffix));
    				
    				dynamicLabeledImagesHolder.image3.setOnClickListener(new LabeledThirdPhotoClickListener(this, friendDynamicItem));
    			} else {
    				dynamicLabeledImagesHolder.caption3.setVisibility(ImageView.GONE);
    				dynamicLabeledImagesHolder.image3.setVisibility(ImageView.GONE);
    				dynamicLabeledImagesHolder.overlay3.setVisibility(ImageView.GONE);
    			}
        		

        	}
        	
        	// This uses the same slide-in rule and shares lastAnimatedPosition with all other
        	// types, so a type 2 row at position 5 blocks later animation of rows 0 to 5, whatever
        	// their type.
        	if (dynamicLabeledImagesHolder.imageContainer != null) {
				if (i > lastAnimatedPosition) {
					lastAnimatedPosition = i;
					dynamicLabeledImagesHolder.imageContainer.startAnimation(localAnimation);
				}
        	}
        	
            	break;
            
            case 3:
            	// Type 3 shows one image from shareInfo plus a caption, using the single_image and
            	// single_image_text views.
            	DynamicSingleImageHolder dynamicSingleImageHolder = null;
        		if( view1 == null ) {
        			dynamicSingleImageHolder = new DynamicSingleImageHolder(dynamicView);
        			view1 = inflater.inflate(R.layout.friend_dynamic_item_single_image, null);
        			dynamicSingleImageHolder.avatar = (RoundImageView) view1.findViewById(R.id.item_avatar);
        			dynamicSingleImageHolder.label = (TextView) view1.findViewById(R.id.item_label);
        			dynamicSingleImageHolder.nameText = (TextView) view1.findViewById(R.id.item_name);
        			dynamicSingleImageHolder.contentText = (TextView) view1.findViewById(R.id.item_title);
        			dynamicSingleImageHolder.timeText = (TextView) view1.findViewById(R.id.item_time);
        			dynamicSingleImageHolder.imageContainer = (LinearLayout) view1.findViewById(R.id.simple_image_container);
        			dynamicSingleImageHolder.image = (ImageView) view1.findViewById(R.id.single_image);
        			dynamicSingleImageHolder.captionText = (TextView) view1.findViewById(R.id.single_image_text);
        			
                    view1.setTag(dynamicSingleImageHolder);
                } 
        		else {
                	dynamicSingleImageHolder = new DynamicSingleImageHolder(
                			dynamicView);
        			view1 = inflater.inflate(R.layout.friend_dynamic_item_single_image, null);
        			dynamicSingleImageHolder.avatar = (RoundImageView) view1.findViewById(R.id.item_avatar);
        			dynamicSingleImageHolder.label = (TextView) view1.findViewById(R.id.item_label);
        			dynamicSingleImageHolder.nameText = (TextView) view1.findViewById(R.id.item_name);
        			dynamicSingleImageHolder.contentText = (TextView) view1.findViewById(R.id.item_title);
        			dynamicSingleImageHolder.timeText = (TextView) view1.findViewById(R.id.item_time);
        			dynamicSingleImageHolder.imageContainer = (LinearLayout) view1.findViewById(R.id.simple_image_container);
        			dynamicSingleImageHolder.image = (ImageView) view1.findViewById(R.id.single_image);
        			dynamicSingleImageHolder.captionText = (TextView) view1.findViewById(R.id.single_image_text);
        			
                	view1.setTag(dynamicSingleImageHolder);
                }
        	        	
        	if (friendDynamicItem.user.avatarUrl != null && !friendDynamicItem.user.avatarUrl.equals("")) {
				String avatarUrl = ApiClient.buildImageUrl(activity,
						friendDynamicItem.user.avatarUrl,
						DeviceUtil.dipToPx(activity, 50.0F));
				
				activity.imageLoader.loadImage(activity, avatarUrl,
						dynamicSingleImageHolder.avatar, DeviceUtil.dipToPx(activity, 50.0F),
						DeviceUtil.dipToPx(activity, 50.0F), null, 0);
			}
        	
        	dynamicSingleImageHolder.avatar.setOnClickListener(new FriendAvatarClickListener(this, friendDynamicItem));
        	
        	if(friendDynamicItem.user.nickname != null && !friendDynamicItem.user.nickname.equals("")) {
        		dynamicSingleImageHolder.nameText.setText(friendDynamicItem.user.nickname);
        	}
        
        	
        	if(friendDynamicItem.subtitle != null && !friendDynamicItem.subtitle.equals("")) {
        		dynamicSingleImageHolder.contentText.setText(friendDynamicItem.subtitle);
        	}
        	
        	// The label and the line under the name are both fixed resource strings here; no count
        	// is substituted.
        	dynamicSingleImageHolder.label.setText(activity.getResources().getString( 
                    R.string.feed_label_single));
        	
        	dynamicSingleImageHolder.timeText.setText(activity.getResources().getString( 
                    R.string.feed_line_single));
        	
        	// Only the first entry of shareInfo.images, a plain URL string, is shown. Its size is
        	// read from the container's current width and height rather than from a dp constant.
        	if(friendDynamicItem.shareInfo.images != null && !friendDynamicItem.shareInfo.images.isEmpty()) {
        		
				String imageUrl = ApiClient.buildImageUrl(activity,
						friendDynamicItem.shareInfo.images.get(0),
						dynamicSingleImageHolder.imageContainer.getWidth());
				
				activity.imageLoader.loadImage(activity, imageUrl,
						dynamicSingleImageHolder.image, dynamicSingleImageHolder.imageContainer.getWidth(),
						dynamicSingleImageHolder.imageContainer.getHeight(), null, 0);
			}
        
        	// An empty share text leaves the caption as inflated.
        	if(friendDynamicItem.shareInfo.text != null && !friendDynamicItem.shareInfo.text.equals("")) {
        		dynamicSingleImageHolder.captionText.setText(friendDynamicItem.shareInfo.text);
        	}
        	
        	// The listener is attached even when no image URL was present, so the image view is
        	// clickable in either case.
        	dynamicSingleImageHolder.image.setOnClickListener(new SharedItemClickListener(this, friendDynamicItem));

        	
        	// The same slide-in rule applies, tied to the shared lastAnimatedPosition.
        	if (dynamicSingleImageHolder.imageContainer != null) {
				if (i > lastAnimatedPosition) {
					lastAnimatedPosition = i;
					dynamicSingleImageHolder.imageContainer.startAnimation(localAnimation);
				}
        	}
        	
            	break;
            
            case 4:
            	// Type 4 fills a DynamicPostHolder from the friend_dynamic_item layout.
            	DynamicPostHolder holder41 = null;
    			if ( view1 == null ) {
    				holder41 = new DynamicPostHolder(dynamicView);
    				view1 = inflater.inflate(R.layout.friend_dynamic_item, null);
    				holder41.avatar = (RoundImageView) view1.findViewById(R.id.item_avatar);
    				// The field names differ from the ids they hold: name gets item_label, time
    				// gets item_name and content gets item_time. The binding below follows the
    				// ids, so the label goes to name, the nickname to time and the post text to
    				// content.
    				holder41.name = (TextView) view1.findViewById(R.id.item_label);
    				holder41.time = (TextView) view1.findViewById(R.id.item_name);
    				holder41.title = (TextView) view1.findViewById(R.id.item_title);
    				holder41.content = (TextView) view1.findViewById(R.id.item_time);
    				holder41.photoLayout = (LinearLayout) view1.findViewById(R.id.simple_image_container);
    				holder41.commentLayout = view1.findViewById(R.id.pc_row_container);
    				holder41.icon = (ImageView) view1.findViewById(R.id.item_image);
    				// pictures is a LayoutImageView that receives the whole list of post images at
    				// once.
    				holder41.pictures = (LayoutImageView) view1.findViewById(R.id.item_pictures);
                    view1.setTag(holder41);
                } 
    			else {
    				holder41 = new DynamicPostHolder(
    						dynamicView);
    				view1 = inflater.inflate(R.layout.friend_dynamic_item, null);
    				holder41.avatar = (RoundImageView) view1.findViewById(R.id.item_avatar);
    				holder41.name = (TextView) view1.findViewById(R.id.item_label);
    				holder41.time = (TextView) view1.findViewById(R.id.item_name);
    				holder41.title = (TextView) view1.findViewById(R.id.item_title);
    				holder41.content = (TextView) view1.findViewById(R.id.item_time);
    				holder41.commentLayout = view1.findViewById(R.id.pc_row_container);
    				holder41.photoLayout = (LinearLayout) view1.findViewById(R.id.simple_image_container);
    				holder41.icon = (ImageView) view1.findViewById(R.id.item_image);
    				holder41.pictures = (LayoutImageView) view1.findViewById(R.id.item_pictures);
					
                	view1.setTag(holder41);
                }
    			
    			if (friendDynamicItem.user.avatarUrl != null && !friendDynamicItem.user.avatarUrl.equals("")) {
    				String avatarUrl = ApiClient.buildImageUrl(activity,
    						friendDynamicItem.user.avatarUrl,
    						DeviceUtil.dipToPx(activity, 50.0F));
    				
    				activity.imageLoader.loadImage(activity, avatarUrl,
    						holder41.avatar, DeviceUtil.dipToPx(activity, 50.0F),
    						DeviceUtil.dipToPx(activity, 50.0F), null, 0);
    			}
    			
    			holder41.avatar.setOnClickListener(new FriendAvatarClickListener(this, friendDynamicItem));
    			
    			if(friendDynamicItem.user.nickname != null && !friendDynamicItem.user.nickname.equals("")) {
            		holder41.time.setText(friendDynamicItem.user.nickname);
            	}
            
            	
            	if(friendDynamicItem.subtitle != null && !friendDynamicItem.subtitle.equals("")) {
            		holder41.title.setText(friendDynamicItem.subtitle);
            	}
            	
            	holder41.name.setText(activity.getResources().getString( 
	                R.string.feed_label_post));
            	
            	// Post content is set without the empty check used for the nickname and subtitle,
            	// so an empty string clears the view, and a null shows as empty text in a
            	// TextView.
            	holder41.content.setText(friendDynamicItem.post.content);
    			
            	// The icon follows post.showBadge, and GONE also frees its space.
            	if(friendDynamicItem.post.showBadge) {
            		holder41.icon.setVisibility(ImageView.VISIBLE);	
            	} else {
            		holder41.icon.setVisibility(ImageView.GONE);
            	}
            	
    			
    			// A fresh ImageItem list is built for each binding, one entry per URL in the same
    			// order, with only the url field set.
    			List<ImageItem> listImageItems = new ArrayList<ImageItem>();
    			
    			// Only null hides pictures; a non-null empty list still makes it VISIBLE, so zero
    			// URLs give a visible picture area with an empty list.
    			if (friendDynamicItem.post.images != null) {
    				holder41.pictures.setVisibility(View.VISIBLE);
    				for (int i1 = 0; i1 < friendDynamicItem.post.images.size(); i1++) {
    					ImageItem imageItem = new ImageItem();
    					imageItem.url = friendDynamicItem.post.images.get(i1);
    					listImageItems.add(imageItem);
    				}

    				holder41.pictures.setImageResource(activity, listImageItems);
    			} else {
    				holder41.pictures.setVisibility(View.GONE);
    			}
    			
    			// PostClickListener is set on the pc_row_container view, not on the avatar or the
    			// pictures.
    			holder41.commentLayout.setOnClickListener(new PostClickListener(this, friendDynamicItem));
    			
    			
            	// Here the slide-in uses photoLayout, the simple_image_container view, under the
            	// same shared position rule.
            	if (holder41.photoLayout != null) {
    				if (i > lastAnimatedPosition) {
    					lastAnimatedPosition = i;
    					holder41.photoLayout.startAnimation(localAnimation);
    				}
            	}
    			
            	break;
            
            case 5: 
            	// Type 5 uses friend_dynamic_item2 with a DynamicAlbumHolder; its fields map to
            	// ids as in type 4, plus a cover icon, a button and a row view.
            	DynamicAlbumHolder holder51 = null;
    			if ( view1 == null ) {
    				holder51 = new DynamicAlbumHolder(dynamicView);
    				view1 = inflater.inflate(R.layout.friend_dynamic_item2, null);
    				holder51.avatar = (RoundImageView) view1.findViewById(R.id.item_avatar);
    				holder51.name = (TextView) view1.findViewById(R.id.item_label);
    				holder51.time = (TextView) view1.findViewById(R.id.item_name);
    				holder51.title = (TextView) view1.findViewById(R.id.item_title);
    				holder51.content = (TextView) view1.findViewById(R.id.item_time);
    				holder51.photoLayout = (LinearLayout) view1.findViewById(R.id.simple_image_container);
    				holder51.icon = (ImageView) view1.findViewById(R.id.single_image);
    				// button is looked up without a cast and later receives the album title
    				// through setText.
    				holder51.button = view1.findViewById(R.id.feed_album_button);
    				holder51.commentLayout = view1.findViewById(R.id.feed_album_row);
                    view1.setTag(holder51);
                } 
    			else {
    				holder51 = new DynamicAlbumHolder(
    						dynamicView);
    				view1 = inflater.inflate(R.layout.friend_dynamic_item2, null);
    				holder51.avatar = (RoundImageView) view1.findViewById(R.id.item_avatar);
    				holder51.name = (TextView) view1.findViewById(R.id.item_label);
    				holder51.time = (TextView) view1.findViewById(R.id.item_name);
    				holder51.title = (TextView) view1.findViewById(R.id.item_title);
    				holder51.content = (TextView) view1.findViewById(R.id.item_time);
    				holder51.photoLayout = (LinearLayout) view1.findViewById(R.id.simple_image_container);
    				holder51.icon = (ImageView) view1.findViewById(R.id.single_image);
    				holder51.button = view1.findViewById(R.id.feed_album_button);
    				holder51.commentLayout = view1.findViewById(R.id.feed_album_row);
					
                	view1.setTag(holder51);
                }
    			
    			if (friendDynamicItem.user.avatarUrl != null && !friendDynamicItem.user.avatarUrl.equals("")) {
    				String avatarUrl = ApiClient.buildImageUrl(activity,
    						friendDynamicItem.user.avatarUrl,
    						DeviceUtil.dipToPx(activity, 50.0F));
    				
    				activity.imageLoader.loadImage(activity, avatarUrl,
    						holder51.avatar, DeviceUtil.dipToPx(activity, 50.0F),
    						DeviceUtil.dipToPx(activity, 50.0F), null, 0);
    			}
    			
    			holder51.avatar.setOnClickListener(new FriendAvatarClickListener(this, friendDynamicItem));
    			
    			if(friendDynamicItem.user.nickname != null && !friendDynamicItem.user.nickname.equals("")) {
            		holder51.time.setText(friendDynamicItem.user.nickname);
            	}
            
            	
            	if(friendDynamicItem.subtitle != null && !friendDynamicItem.subtitle.equals("")) {
            		holder51.title.setText(friendDynamicItem.subtitle);
            	}
            	
            	// The label uses key_album rather than one of the feed_label resources.
            	holder51.name.setText(activity.getResources().getString( 
	                R.string.key_album));
            	
	        	time = activity.getResources().getString(
		                R.string.feed_count_album);
		        // The album count is derived from album.urls, and is 0 when the list is null; for
		        // example, four URLs turn each n in the resource into 4.
		        time = time.replace("n", (friendDynamicItem.album.urls == null ? 0 : friendDynamicItem.album.urls.size()) + "");
            	
            	holder51.content.setText(time);
    			
            	
            	
            	// The first album URL becomes the cover, requested at 70 dp through
            	// DeviceUtil.dipToPx for both the URL and the loader size.
            	if(friendDynamicItem.album.urls != null && !friendDynamicItem.album.urls.isEmpty()) {
    				String imageUrl = ApiClient.buildImageUrl(activity,
    						friendDynamicItem.album.urls.get(0),
    						DeviceUtil.dipToPx(activity, 70.0F));
    				
    				activity.imageLoader.loadImage(activity, imageUrl,
    						holder51.icon, DeviceUtil.dipToPx(activity, 70.0F),
    						DeviceUtil.dipToPx(activity, 70.0F), null, 0);
    			}
    			
    			// An empty title leaves the button's layout text.
    			if(friendDynamicItem.album.title != null && !friendDynamicItem.album.title.equals("")) {
    				holder51.button.setText(friendDynamicItem.album.title);
    			}
    			
    			// This is the same FeedEntryClickListener class as type 1's photo row, here set on
    			// feed_album_row.
    			holder51.commentLayout.setOnClickListener(new FeedEntryClickListener(this, friendDynamicItem));
    			
    			
            	// The same one-time slide-in is applied to photoLayout.
            	if (holder51.photoLayout != null) {
    				if (i > lastAnimatedPosition) {
    					lastAnimatedPosition = i;
    					holder51.photoLayout.startAnimation(localAnimation);
    				}
            	}
    			
            	break;
        	}
    
		// For types 1 to 5 this is the newly inflated row; for any other type it is the view
		// passed in, which may be null.
		return view1;
    }
}
